/*
 * Holds the session settings from an init response: an enabled flag and two durations, minimum and
 * window, stored as doubles. b() and a() return them after Utils.TimeUtil.secondsToMillis.
 * fromJson() passes 30.0 and 600.0 as second arguments, the same values the no-argument
 * constructor sets, and toJson() writes the raw doubles back.
 */
package app.init.response;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseSessionsApi;

import json.JsonFactory;

public final class Sessions
        implements InitResponseSessionsApi
{
    public final boolean enabled;
    public final double  minimum;
    public final double  window;

    public Sessions()
    {
        enabled = true;
        minimum = 30.0;
        window = 600.0;
    }

    public Sessions(final boolean enabled,
                    final double minimum,
                    final double window)
    {
        this.enabled = enabled;
        this.minimum = minimum;
        this.window = window;
    }

    @NonNull
    public static InitResponseSessionsApi defaults()
    {
        return new Sessions();
    }

    @NonNull
    public static InitResponseSessionsApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        final boolean enabled = sourceObject.e("enabled", true);
        final double minimum = sourceObject.r("minimum", 30.0);
        final double window = sourceObject.r("window", 600.0);

        return new Sessions(enabled, minimum, window);
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Converts minimum on each call, while toJson() writes the unconverted double, so a stored
     * object keeps the original number.
     */
    @Override
    public long b()
    {
        return Utils.TimeUtil.secondsToMillis(minimum);
    }

    @Override
    public long a()
    {
        return Utils.TimeUtil.secondsToMillis(window);
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi sessionsObject = JsonFactory.build();

        sessionsObject.h("enabled", enabled);
        sessionsObject.v("minimum", minimum);
        sessionsObject.v("window", window);

        return sessionsObject;
    }
}
