package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseAttributionApi;

import jsonutil.JsonFactory;
import util.TimeUtil;

/**
 * Attribution settings: an on/off switch and a wait kept in seconds, handed to callers in
 * milliseconds.
 */
public final class AttributionData implements InitResponseAttributionApi {
    public final boolean enabled;
    public final double wait;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseAttributionApi createDefault() {
        return new AttributionData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public AttributionData() {
        enabled = true;
        // Must equal the literal passed with "wait" in fromJson, so that a default instance and a
        // parsed one without the key agree.
        wait = 3.0;
    }

    public static InitResponseAttributionApi fromJson(final JsonObjectApi json) {
        final boolean enabled = json.e("enabled", true);
        // The 3.0 is in seconds and matches the no-argument constructor.
        final double wait = json.r("wait", 3.0);
        return new AttributionData(enabled, wait);
    }

    public AttributionData(
            final boolean enabled,
            final double wait) {
        this.enabled = enabled;
        this.wait = wait;
    }

    /**
     * @return True if attribution checks are enabled. Else false;
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return The amount of time in milliseconds to wait during attribution.
     */
    @Override
    public long a() {
        // Converts the stored seconds on each call. The field stays in seconds, so toJson writes
        // back the received value unchanged.
        return TimeUtil.secondsToMillis(wait);
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("enabled", enabled);
        json.v("wait", wait);
        return json;
    }
}
