/*
 * Holds the deeplinks section of the init response: whether deferred deeplinks are allowed, a
 * minimum and maximum timeout in seconds, and an optional deferred prefetch result. fromJson
 * passes the nested object to DeferredPrefetchData.fromJson, and toJson writes it back through
 * that object's own toJson, so the two classes must agree on the nested layout.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksDeferredPrefetchApi;

import jsonutil.JsonFactory;

public final class DeeplinksData implements InitResponseDeeplinksApi {
    public final boolean allowDeferred;
    public final double timeoutMinimum;
    public final double timeoutMaximum;
    public final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseDeeplinksApi createDefault() {
        return new DeeplinksData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public DeeplinksData() {
        allowDeferred = true;
        timeoutMinimum = 0.25;
        timeoutMaximum = 30.0;
        // Defaults carry no prefetch result, so a() returns null for a default instance and its
        // callers must handle null.
        deferredPrefetch = null;
    }

    public static InitResponseDeeplinksApi fromJson(final JsonObjectApi json) {
        final boolean allowDeferred = json.e("allow_deferred", true);
        final double timeoutMinimum = json.r("timeout_minimum", 0.25);
        final double timeoutMaximum = json.r("timeout_maximum", 30.0);
        // Unlike the section lookups in InitResponseData, this call passes false and its result is
        // null-checked, so a null result leaves deferredPrefetch null, as in the defaults.
        final JsonObjectApi deferredPrefetchJson = json.f("deferred_prefetch", false);
        final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch =
                deferredPrefetchJson != null
                        ? DeferredPrefetchData.fromJson(deferredPrefetchJson)
                        : null;
        return new DeeplinksData(
                allowDeferred,
                timeoutMinimum,
                timeoutMaximum,
                deferredPrefetch);
    }

    public DeeplinksData(
            final boolean allowDeferred,
            final double timeoutMinimum,
            final double timeoutMaximum,
            final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch) {
        this.allowDeferred = allowDeferred;
        this.timeoutMinimum = timeoutMinimum;
        this.timeoutMaximum = timeoutMaximum;
        this.deferredPrefetch = deferredPrefetch;
    }

    @Override
    public InitResponseDeeplinksDeferredPrefetchApi a() {
        return deferredPrefetch;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("allow_deferred", allowDeferred);
        // Both timeouts stay in seconds; no accessor in this class converts or returns them.
        json.v("timeout_minimum", timeoutMinimum);
        json.v("timeout_maximum", timeoutMaximum);

        final InitResponseDeeplinksDeferredPrefetchApi prefetch = deferredPrefetch;
        // The key is written only when a prefetch is present, so a default instance serializes
        // without deferred_prefetch.
        if (prefetch != null) {
            json.i("deferred_prefetch", prefetch.toJson());
        }

        return json;
    }
}
