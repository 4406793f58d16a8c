/*
 * Holds the general section of the init response: an SDK-disabled flag, a server time value, and
 * app and device id overrides. Instances come from the no-arg defaults or from fromJson, and
 * toJson writes all four values back under the keys that fromJson reads.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseGeneralApi;

import jsonutil.JsonFactory;

public final class GeneralData implements InitResponseGeneralApi {
    public final boolean sdkDisabled;
    public final double servertime;
    public final String appIdOverride;
    public final String deviceIdOverride;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseGeneralApi createDefault() {
        return new GeneralData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public GeneralData() {
        sdkDisabled = false;
        // Server time defaults to 0.0 and is only stored and serialized; no accessor in this class
        // returns it.
        servertime = 0.0;
        appIdOverride = "";
        deviceIdOverride = "";
    }

    public static InitResponseGeneralApi fromJson(final JsonObjectApi json) {
        final boolean sdkDisabled = json.e("sdk_disabled", false);
        final double servertime = json.r("servertime", 0.0);

        // Both override lookups pass the same empty string that the no-arg constructor assigns,
        // which keeps a default instance and a parsed one consistent for e() and m().
        final String appIdOverride = json.getString("app_id_override", "");
        final String deviceIdOverride = json.getString("device_id_override", "");

        return new GeneralData(sdkDisabled, servertime, appIdOverride, deviceIdOverride);
    }

    public GeneralData(
            final boolean sdkDisabled,
            final double servertime,
            final String appIdOverride,
            final String deviceIdOverride) {
        this.sdkDisabled = sdkDisabled;
        this.servertime = servertime;
        this.appIdOverride = appIdOverride;
        this.deviceIdOverride = deviceIdOverride;
    }

    /**
     * @return True if the SDK is disabled. Else false.
     */
    @Override
    public boolean n() {
        return sdkDisabled;
    }

    /**
     * @return An overridden app id.
     */
    @Override
    public String e() {
        return appIdOverride;
    }

    /**
     * @return An overridden device id.
     */
    @Override
    public String m() {
        return deviceIdOverride;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("sdk_disabled", sdkDisabled);
        json.v("servertime", servertime);
        // Both overrides are written unconditionally, including empty strings, unlike the
        // null-guarded writes in DeferredPrefetchData.
        json.c("app_id_override", appIdOverride);
        json.c("device_id_override", deviceIdOverride);
        return json;
    }
}
