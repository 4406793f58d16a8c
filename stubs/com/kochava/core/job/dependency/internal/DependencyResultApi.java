// Stand-in for the Kochava tracker SDK (not served by the registry): the state of a dependency.
package com.kochava.core.job.dependency.internal;

public interface DependencyResultApi {
    boolean isMet();

    /** Milliseconds until it is met, or -1 when that is not known. */
    long getWaitMillis();
}
