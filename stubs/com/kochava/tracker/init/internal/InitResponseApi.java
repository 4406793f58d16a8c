// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the
// internal interface that the app's init-response and tracker classes implement.
package com.kochava.tracker.init.internal;

import com.kochava.core.json.internal.JsonObjectApi;

public interface InitResponseApi {
    InitResponseAttributionApi g();

    InitResponseConfigApi getConfig();

    InitResponsePrivacyApi getPrivacy();

    InitResponseSamsungReferrerApi h();

    InitResponseMetaReferrerApi j();

    InitResponseGoogleReferrerApi k();

    InitResponseInstallApi l();

    InitResponseHuaweiReferrerApi n();

    InitResponseInstantAppsApi o();

    InitResponseGeneralApi p();

    InitResponseSessionsApi q();

    InitResponseNetworkingApi r();

    InitResponseDeeplinksApi s();

    InitResponsePushNotificationsApi t();

    JsonObjectApi toJson();
}
