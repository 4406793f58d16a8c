// Stand-in for com.appsflyer:af-android-sdk (not served by the registry), at the import path the app uses.
package com.appsflyer.share;

public interface SessionReadyListener {
    void onSessionReady();
}
