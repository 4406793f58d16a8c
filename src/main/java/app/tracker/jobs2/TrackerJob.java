/*
 * Defines the tracker job, registered under the JOB_TRACKER name with its own logger and three
 * dependency job names passed to BaseJob; create is the factory that returns a new instance as a
 * JobApi.
 */
package app.tracker.jobs2;

import app.context.LogManager;
import app.tracker.jobs.BaseJob;
import app.tracker.jobs.JobConstants;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;

import java.util.Arrays;

public final class TrackerJob
        extends BaseJob
{
    public static final String jobName = JobConstants.JOB_TRACKER;

    public static final ClassLoggerApi logger = LogManager.getInstance().buildClassLogger("Tracker", jobName);

    public TrackerJob()
    {
        // Runs only after the listed jobs
        super(jobName,
              Arrays.asList(new String[] {JobConstants.JOB_DEPENDENCY_PRIMARY, JobConstants.JOB_DEPENDENCY_SECONDARY, JobConstants.JOB_DEPENDENCY_TERTIARY}),
              logger);
    }

    public static JobApi create()
    {
        return new TrackerJob();
    }
}
