/*
 * Holds the instant apps section of the init response: how long to wait for an install deeplink,
 * stored in seconds, and a clicks-kill flag. It is built from defaults or from JSON. a() converts
 * the wait to milliseconds on each call, while toJson writes the raw seconds back.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseInstantAppsApi;

import jsonutil.JsonFactory;
import util.TimeUtil;

public final class InstantAppsData implements InitResponseInstantAppsApi {
    public final double installDeeplinkWait;
    public final boolean installDeeplinkClicksKill;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseInstantAppsApi createDefault() {
        return new InstantAppsData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public InstantAppsData() {
        // The 10.0 second wait and the true flag here are repeated as the second arguments in
        // fromJson, so keep the two in step.
        installDeeplinkWait = 10.0;
        installDeeplinkClicksKill = true;
    }

    public static InitResponseInstantAppsApi fromJson(final JsonObjectApi json) {

        final double installDeeplinkWait = json.r("install_deeplink_wait", 10.0);

        final boolean installDeeplinkClicksKill = json.e("install_deeplink_clicks_kill", true);

        return new InstantAppsData(installDeeplinkWait, installDeeplinkClicksKill);
    }

    public InstantAppsData(
            final double installDeeplinkWait,
            final boolean installDeeplinkClicksKill) {
        this.installDeeplinkWait = installDeeplinkWait;
        this.installDeeplinkClicksKill = installDeeplinkClicksKill;
    }

    /**
     * @return The time in milliseconds to wait for an install deeplink.
     */
    @Override
    public long a() {
        // No rounding or range check happens in this class, so a negative or fractional seconds
        // value goes straight to secondsToMillis.
        return TimeUtil.secondsToMillis(installDeeplinkWait);
    }

    /**
     * @return The install deeplink clicks kill setting.
     */
    @Override
    public boolean b() {
        return installDeeplinkClicksKill;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();

        json.v("install_deeplink_wait", installDeeplinkWait);
        json.h("install_deeplink_clicks_kill", installDeeplinkClicksKill);

        return json;
    }
}
