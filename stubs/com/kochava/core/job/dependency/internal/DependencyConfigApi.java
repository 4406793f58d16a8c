// Stand-in for the Kochava tracker SDK (not served by the registry): how often a dependency is checked.
package com.kochava.core.job.dependency.internal;

public interface DependencyConfigApi {
    /** Milliseconds between checks while the dependency is not met; 0 to check on changes only. */
    long getRecheckMillis();
}
