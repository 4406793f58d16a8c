// Stand-in for com.appsflyer:af-android-sdk (not served by the registry), at the import path the app
// uses: the parameters of one resolved link.
package com.appsflyer.share.deeplink;

import java.util.HashMap;
import java.util.Map;

public final class DeepLink {
    private final Map<String, String> values;
    private final Boolean deferred;

    public DeepLink(Map<String, String> values, Boolean deferred) {
        this.values = new HashMap<>(values);
        this.deferred = deferred;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    public String getDeepLinkValue() {
        return values.get("deep_link_value");
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
