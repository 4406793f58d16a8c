// Stand-in for com.appsflyer:af-android-sdk (not served by the registry), at the import path the app uses.
package com.appsflyer.share.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
