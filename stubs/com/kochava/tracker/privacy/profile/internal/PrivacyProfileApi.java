// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): a privacy
// profile of the init response.
package com.kochava.tracker.privacy.profile.internal;

import com.kochava.core.json.internal.JsonObjectApi;

public interface PrivacyProfileApi {
    String getName();

    JsonObjectApi toJson();
}
