// Stand-in for the Kochava SDK (com.kochava.*, not served by the registry): the outcome of one run of a job.
package com.kochava.core.job.job.internal;

public interface JobResultApi {
    /** The job finished its work. */
    boolean isComplete();

    /** Milliseconds to wait before running again; meaningful when not complete. */
    long getRetryDelayMillis();
}
