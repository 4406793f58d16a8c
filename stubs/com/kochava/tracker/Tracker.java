// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the
// attribution tracker. There is no attribution server here: an install is organic (not attributed),
// and the first start of the app on this device is its first install. One-letter members are the
// names the app calls.
package com.kochava.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.kochava.tracker.attribution.InstallAttribution;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.log.LogLevel;

import org.json.JSONObject;

import java.util.UUID;

public final class Tracker {
    /** Hands over the device id of the tracker. */
    public interface DeviceIdListener {
        void onDeviceId(String deviceId);
    }

    private static final Tracker INSTANCE = new Tracker();

    private SharedPreferences prefs;
    private String appGuid;
    private LogLevel logLevel = LogLevel.INFO;
    private boolean firstInstall;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startWithAppGuid(Context context, String appGuid) {
        this.appGuid = appGuid;
        prefs = context.getApplicationContext().getSharedPreferences("kochava_tracker_stub", Context.MODE_PRIVATE);
        if (prefs.getString("device_id", null) == null) {
            prefs.edit().putString("device_id", "KA" + UUID.randomUUID().toString().replace("-", "")).apply();
            firstInstall = true;
        }
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        listener.onRetrievedInstallAttribution(new InstallAttribution(new JSONObject(), firstInstall, false));
    }

    /** Gives the device id (empty before start). */
    public void b(DeviceIdListener listener) {
        listener.onDeviceId(prefs == null ? "" : prefs.getString("device_id", ""));
    }
}
