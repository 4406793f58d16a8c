/*
 * Holds the config section of the init response: a staleness period kept in seconds and an init
 * token. It is built either from fixed defaults or from a JSON object, and toJson writes it back
 * under the same keys.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseConfigApi;

import jsonutil.JsonFactory;
import util.TimeUtil;

public final class ConfigData implements InitResponseConfigApi {
    public final double staleness;
    public final String initToken;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseConfigApi createDefault() {
        return new ConfigData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public ConfigData() {
        staleness = 14400.0;
        initToken = "";
    }

    public static InitResponseConfigApi fromJson(final JsonObjectApi json) {
        // The second arguments repeat the no-arg constructor's values, 14400.0 and the empty
        // string, so change both places together to keep defaults and parsed values in step.
        final double staleness = json.r("staleness", 14400.0);
        final String initToken = json.getString("init_token", "");
        return new ConfigData(staleness, initToken);
    }

    public ConfigData(
            final double staleness,
            final String initToken) {
        this.staleness = staleness;
        this.initToken = initToken;
    }

    /**
     * @return The staleness in milliseconds.
     */
    @Override
    public long b() {
        // Staleness is stored in seconds and converted only on read, so toJson writes the original
        // seconds value unchanged.
        return TimeUtil.secondsToMillis(staleness);
    }

    /**
     * @return The init token.
     */
    @Override
    public String a() {
        return initToken;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.v("staleness", staleness);
        json.c("init_token", initToken);
        return json;
    }
}
