// Stand-in for the Kochava tracker SDK (not served by the registry): the tracker's stored profile.
package com.kochava.tracker.profile.internal;

public interface ProfileApi {
    ProfileInitApi init();

    ProfileInstallApi q();
}
