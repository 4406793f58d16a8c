// Stand-in for com.appsflyer:af-android-sdk (not served by the registry), at the import path the app uses.
package com.appsflyer.share;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    default void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    default void onAttributionFailure(String errorMessage) {
    }
}
