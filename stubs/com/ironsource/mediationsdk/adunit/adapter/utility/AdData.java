// Stand-in for the ironSource SDK (part of com.unity3d.ads-mediation:mediation-sdk, not served): what LevelPlay hands a custom network's load: the
// instance settings and the ad unit's data.
package com.ironsource.mediationsdk.adunit.adapter.utility;

import java.util.Collections;
import java.util.Map;

public class AdData {
    private final Map<String, Object> configuration;
    private final Map<String, Object> adUnitData;

    public AdData(Map<String, Object> configuration, Map<String, Object> adUnitData) {
        this.configuration = configuration == null ? Collections.emptyMap() : configuration;
        this.adUnitData = adUnitData == null ? Collections.emptyMap() : adUnitData;
    }

    public String getString(String key) {
        Object value = configuration.get(key);
        return value == null ? null : value.toString();
    }

    public Map<String, Object> getAdUnitData() {
        return adUnitData;
    }
}
