// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the
// attribution result of this install.
package com.kochava.tracker.attribution;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallAttribution {
    private final JSONObject raw;
    private final boolean firstInstall;
    private final boolean attributed;

    public InstallAttribution(JSONObject raw, boolean firstInstall, boolean attributed) {
        this.raw = raw;
        this.firstInstall = firstInstall;
        this.attributed = attributed;
    }

    public JSONObject getRaw() {
        return raw;
    }

    public boolean isFirstInstall() {
        return firstInstall;
    }

    public boolean isAttributed() {
        return attributed;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("raw", raw);
            json.put("first_install", firstInstall);
            json.put("attributed", attributed);
        } catch (JSONException e) {
            // All values are plain.
        }
        return json;
    }
}
