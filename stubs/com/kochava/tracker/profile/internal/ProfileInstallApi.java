// Stand-in for the Kochava tracker SDK (not served by the registry): the install section of the tracker profile.
package com.kochava.tracker.profile.internal;

public interface ProfileInstallApi {
    /** True once the install has been sent. */
    boolean M();

    /** When the install was sent, in milliseconds. */
    long X();
}
