/*
 * Holds one deferred prefetch result nested in the deeplinks section: a match flag, an optional
 * detail string and an optional deeplink object. Instances are read from JSON and written back
 * with any absent parts left out.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksDeferredPrefetchApi;

import jsonutil.JsonFactory;

public final class DeferredPrefetchData implements InitResponseDeeplinksDeferredPrefetchApi {
    public final boolean match;
    public final String detail;
    public final JsonObjectApi deeplink;

    public static InitResponseDeeplinksDeferredPrefetchApi fromJson(final JsonObjectApi json) {
        final boolean match = json.e("match", false);
        // detail may end up null here; toJson checks for null before writing it. There is no
        // createDefault in this class, so instances come only from fromJson or the constructor.
        final String detail = json.getString("detail", null);
        final JsonObjectApi deeplink = json.f("deeplink", false);
        return new DeferredPrefetchData(match, detail, deeplink);
    }

    public DeferredPrefetchData(
            final boolean match,
            final String detail,
            final JsonObjectApi deeplink) {
        this.match = match;
        this.detail = detail;
        this.deeplink = deeplink;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.h("match", match);

        {
            final String detail = this.detail;
            if (detail != null) {
                json.c("detail", detail);
            }
        }

        {
            final JsonObjectApi deeplink = this.deeplink;
            if (deeplink != null) {
                json.i("deeplink", deeplink);
            }
        }

        return json;
    }
}
