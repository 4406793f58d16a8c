package jobcore;

import com.kochava.core.job.job.internal.JobResultApi;

/**
 * The outcome of a job run: complete, or to be run again after a delay.
 */
public final class JobResult implements JobResultApi {
    private final boolean complete;
    private final long retryDelayMillis;

    private JobResult(boolean complete, long retryDelayMillis) {
        this.complete = complete;
        this.retryDelayMillis = retryDelayMillis;
    }

    public static JobResultApi complete() {
        return new JobResult(true, 0L);
    }

    public static JobResultApi retry(long delayMillis) {
        return new JobResult(false, delayMillis);
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }
}
