package privacy;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileApi;

/**
 * Reads the privacy profiles of the init response. A profile keeps its JSON as received, so it is
 * written back unchanged.
 */
public final class PrivacyProfileFactory {
    private PrivacyProfileFactory() {
    }

    public static PrivacyProfileApi fromJson(final JsonObjectApi json) {
        final JsonObjectApi copy = json.a();
        final String name = copy.getString("name", "");
        return new PrivacyProfileApi() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public JsonObjectApi toJson() {
                return copy.a();
            }
        };
    }
}
