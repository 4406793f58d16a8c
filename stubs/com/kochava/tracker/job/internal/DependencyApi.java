// Stand-in for the Kochava tracker SDK (not served by the registry): a condition that tracker jobs wait for.
package com.kochava.tracker.job.internal;

public interface DependencyApi {
    String getId();
}
