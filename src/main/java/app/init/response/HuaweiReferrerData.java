package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseHuaweiReferrerApi;

import jsonutil.JsonFactory;
import util.TimeUtil;

/**
 * Huawei referrer settings, with the same shape and defaults as the Google referrer section:
 * retries, retry wait and timeout, with times in seconds.
 */
public final class HuaweiReferrerData implements InitResponseHuaweiReferrerApi {
    public final boolean enabled;
    public final int retries;
    public final double retryWait;
    public final double timeout;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseHuaweiReferrerApi createDefault() {
        return new HuaweiReferrerData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public HuaweiReferrerData() {
        // Must match the literals in fromJson, so that a parsed instance without the keys equals
        // the default one.
        enabled = true;
        retries = 1;
        retryWait = 1.0;
        timeout = 10.0;
    }

    public static InitResponseHuaweiReferrerApi fromJson(final JsonObjectApi json) {

        final boolean enabled = json.e("enabled", true);
        final int retries = json.j("retries", 1);
        // retryWait is kept and written by toJson, so it survives a round trip.
        final double retryWait = json.r("retry_wait", 1.0);
        final double timeout = json.r("timeout", 10.0);

        return new HuaweiReferrerData(enabled, retries, retryWait, timeout);
    }

    public HuaweiReferrerData(
            final boolean enabled,
            final int retries,
            final double retryWait,
            final double timeout) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWait = retryWait;
        this.timeout = timeout;
    }

    /**
     * @return True if huawei referrer is enabled. Else false.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return The maximum time in milliseconds to wait for a specific huawei referrer attempt to return.
     */
    @Override
    public long a() {
        // Stored in seconds and converted on every call.
        return TimeUtil.secondsToMillis(timeout);
    }

    /**
     * @return The number of additional attempts.
     */
    @Override
    public int b() {
        // Returned as parsed, without clamping.
        return retries;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("enabled", enabled);
        json.l("retries", retries);
        json.v("retry_wait", retryWait);
        json.v("timeout", timeout);
        return json;
    }
}
