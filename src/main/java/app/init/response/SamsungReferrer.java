/*
 * Holds the Samsung referrer settings from an init response: an enabled flag, a retry count, a
 * retry wait and a timeout, the last two kept as doubles in the unit they arrive in. fromJson()
 * passes the same values the no-argument constructor assigns as its second arguments. a() hands
 * out the timeout after Utils.TimeUtil.secondsToMillis.
 */
package app.init.response;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseSamsungReferrerApi;

import json.JsonFactory;

public final class SamsungReferrer
        implements InitResponseSamsungReferrerApi
{
    public final boolean enabled;
    public final int     retries;
    public final double  retryWait;
    public final double  timeout;

    /**
     * Unlike the push notification defaults, this one starts enabled, with one retry, a wait of
     * 1.0 and a timeout of 10.0.
     */
    public SamsungReferrer()
    {
        enabled = true;
        retries = 1;
        retryWait = 1.0;
        timeout = 10.0;
    }

    public SamsungReferrer(final boolean enabled,
                           final int retries,
                           final double retryWait,
                           final double timeout)
    {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWait = retryWait;
        this.timeout = timeout;
    }

    @NonNull
    public static InitResponseSamsungReferrerApi defaults()
    {
        return new SamsungReferrer();
    }

    @NonNull
    public static InitResponseSamsungReferrerApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        final boolean enabled = sourceObject.e("enabled", true);
        final int retries = sourceObject.j("retries", 1);
        final double retryWait = sourceObject.r("retry_wait", 1.0);
        final double timeout = sourceObject.r("timeout", 10.0);

        return new SamsungReferrer(enabled, retries, retryWait, timeout);
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public int b()
    {
        return retries;
    }

    /**
     * Only the timeout is converted on the way out; the stored double stays as read, so toJson()
     * writes 10.0 by default, not the value returned here.
     */
    @Override
    public long a()
    {
        return Utils.TimeUtil.secondsToMillis(timeout);
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi samsungReferrerObject = JsonFactory.build();

        samsungReferrerObject.h("enabled", enabled);
        samsungReferrerObject.l("retries", retries);
        samsungReferrerObject.v("retry_wait", retryWait);
        samsungReferrerObject.v("timeout", timeout);

        return samsungReferrerObject;
    }
}
