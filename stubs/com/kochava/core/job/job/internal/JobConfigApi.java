// Stand-in for the Kochava SDK (com.kochava.*, not served by the registry): how a job is to be run.
package com.kochava.core.job.job.internal;

public interface JobConfigApi {
    /** Longest time the job may take, in milliseconds; 0 for no limit. */
    long getTimeoutMillis();
}
