// Stand-in for the Kochava tracker SDK (not served by the registry): the init section of the tracker profile.
package com.kochava.tracker.profile.internal;

import com.kochava.tracker.init.internal.InitResponseApi;

public interface ProfileInitApi {
    /** True once an init response has been received. */
    boolean i0();

    /** The stored init response. */
    InitResponseApi R();
}
