/*
 * Holds the Meta referrer section of the init response: an enabled flag, the list of source names
 * and an app id. When no sources array is supplied, the shared DEFAULT_SOURCES array is used
 * instead. toJson turns whatever array is held back into a JSON array through ArrayUtil.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseMetaReferrerApi;

import jsonutil.JsonFactory;
import util.ArrayUtil;

public final class MetaReferrerData implements InitResponseMetaReferrerApi {

    /**
     * The no-arg constructor assigns this same array object, and so does fromJson when no sources
     * are given. a() returns it without copying, so every such instance shares it.
     */
    public static final String[] DEFAULT_SOURCES = {"facebook", "instagram", "facebooklite"};
    public final boolean enabled;
    public final String[] sources;
    public final String appId;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseMetaReferrerApi createDefault() {
        return new MetaReferrerData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public MetaReferrerData() {
        enabled = true;
        sources = DEFAULT_SOURCES;
        appId = "";
    }

    public static InitResponseMetaReferrerApi fromJson(final JsonObjectApi json) {

        final boolean enabled = json.e("enabled", true);

        String[] sources = DEFAULT_SOURCES;
        {
            final JsonArrayApi sourcesJson = json.k("sources", false);
            // Only a null result keeps the defaults. A present array replaces them whatever its
            // length, and its conversion is left to ArrayUtil.toStringArray.
            if (sourcesJson != null) {
                sources = ArrayUtil.toStringArray(sourcesJson);
            }
        }

        final String appId = json.getString("app_id", "");

        return new MetaReferrerData(enabled, sources, appId);
    }

    public MetaReferrerData(
            final boolean enabled,
            final String[] sources,
            final String appId) {
        this.enabled = enabled;
        this.sources = sources;
        this.appId = appId;
    }

    /**
     * @return True if meta referrer is enabled. Else false.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return The meta referrer sources.
     */
    @Override
    public String[] a() {
        return sources;
    }

    /**
     * @return The meta referrer app id.
     */
    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();

        json.h("enabled", enabled);
        json.o("sources", ArrayUtil.toJsonArray(sources));
        json.c("app_id", appId);

        return json;
    }
}
