// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the
// internal interface that the app's init-response and tracker classes implement.
package com.kochava.tracker.init.internal;

import android.net.Uri;
import com.kochava.core.json.internal.JsonObjectApi;

public interface InitResponseNetworkingUrlsApi {
    Uri m();

    Uri l();

    Uri e();

    Uri d();

    Uri o();

    Uri k();

    Uri i();

    Uri j();

    Uri h();

    Uri n();

    Uri g();

    JsonObjectApi f();

    JsonObjectApi toJson();
}
