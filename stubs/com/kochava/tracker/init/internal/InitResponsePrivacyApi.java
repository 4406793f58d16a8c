// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the
// internal interface that the app's init-response and tracker classes implement.
package com.kochava.tracker.init.internal;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileApi;
import java.util.List;

public interface InitResponsePrivacyApi {
    List<PrivacyProfileApi> getProfiles();

    List<String> f();

    List<String> d();

    List<String> g();

    List<String> c();

    boolean b();

    List<String> e();

    InitResponsePrivacyIntelligentConsentApi a();

    JsonObjectApi toJson();
}
