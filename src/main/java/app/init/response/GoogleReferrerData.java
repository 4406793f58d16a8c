package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseGoogleReferrerApi;

import jsonutil.JsonFactory;
import util.TimeUtil;

/**
 * Google referrer settings. Times are kept in seconds and converted on read. retries counts
 * attempts after the first.
 */
public final class GoogleReferrerData implements InitResponseGoogleReferrerApi {
    public final boolean enabled;
    public final int retries;
    public final double retryWait;
    public final double timeout;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseGoogleReferrerApi createDefault() {
        return new GoogleReferrerData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public GoogleReferrerData() {
        enabled = true;
        // These mirror the literals in fromJson: one retry, 1 second between attempts and a 10
        // second timeout per attempt.
        retries = 1;
        retryWait = 1.0;
        timeout = 10.0;
    }

    public static InitResponseGoogleReferrerApi fromJson(final JsonObjectApi json) {
        final boolean enabled = json.e("enabled", true);
        // Read as given with no lower bound, so a negative value reaches b() unchanged.
        final int retries = json.j("retries", 1);
        final double retryWait = json.r("retry_wait", 1.0);
        final double timeout = json.r("timeout", 10.0);
        return new GoogleReferrerData(enabled, retries, retryWait, timeout);
    }

    public GoogleReferrerData(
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
     * @return True if google referrer is enabled. Else false.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return The maximum time in milliseconds to wait for a specific google referrer attempt to return.
     */
    @Override
    public long a() {
        // This limit applies per attempt. It is stored in seconds and converted on every call.
        return TimeUtil.secondsToMillis(timeout);
    }

    /**
     * @return The number of additional attempts.
     */
    @Override
    public int b() {
        return retries;
    }

    /**
     * @return The milliseconds to wait before each retry.
     */
    @Override
    public long c() {
        return TimeUtil.secondsToMillis(retryWait);
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("enabled", enabled);
        // Written as an int, matching the int read in fromJson.
        json.l("retries", retries);
        json.v("retry_wait", retryWait);
        json.v("timeout", timeout);
        return json;
    }
}
