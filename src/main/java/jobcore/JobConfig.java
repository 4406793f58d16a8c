package jobcore;

import com.kochava.core.job.job.internal.JobConfigApi;

/**
 * How a tracker job is run. The default has no time limit.
 */
public final class JobConfig implements JobConfigApi {
    private final long timeoutMillis;

    private JobConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public static JobConfigApi buildDefault() {
        return new JobConfig(0L);
    }

    public static JobConfigApi buildWithTimeout(long timeoutMillis) {
        return new JobConfig(timeoutMillis);
    }

    @Override
    public long getTimeoutMillis() {
        return timeoutMillis;
    }
}
