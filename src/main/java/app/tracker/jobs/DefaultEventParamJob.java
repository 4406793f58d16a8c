/*
 * Runs as a one-shot job on the worker queue and changes one entry of the profile's stored default
 * event parameters. The constructor records the key and value, and runJob reads the current
 * parameters. It then stores the value under the key, or removes the key when the value is null,
 * and writes the whole object back. The static initializer sets the type, action and logger before
 * any instance exists. The finish and abort hooks do nothing, and the job is never skipped.
 */
package app.tracker.jobs;

import trackerjob.JobConstants;
import trackerjob.JobParams;
import trackerjob.TrackerJob;

import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;

import jobcore.JobConfig;
import jobcore.JobQueue;
import jobcore.JobResult;
import jobcore.JobType;

import java.util.Arrays;

import taskqueue.TaskQueue;

import trackerlog.LogManager;

/**
 * Sets or removes a default event parameter.
 */
public final class DefaultEventParamJob
        extends TrackerJob {
    /**
     * Assigned only in the static block, which runs during class initialization and so before any
     * constructor passes it to super.
     */
    public static final String TYPE;
    public static final String JOB_ACTION;

    public static final ClassLoggerApi LOGGER;

    public final String key;
    public final JsonElementApi value;

    public DefaultEventParamJob(String key,
                                JsonElementApi value) {
        // The job waits on the single default-event-parameter dependency and runs once on the
        // worker queue.
        super(TYPE, JOB_ACTION, Arrays.asList(JobConstants.DEFAULT_EVENT_PARAM_DEPENDENCY), JobType.OneShot, TaskQueue.Worker, LOGGER);
        this.key = key;
        this.value = value;
    }

    public static JobApi create(String key,
                                JsonElementApi value) {
        return new DefaultEventParamJob(key, value);
    }

    @Override
    public JobResultApi runJob(JobParams jobParams,
                               JobQueue jobQueue) {
        // Retrieve the current default event params.
        JsonObjectApi defaultParams = jobParams.profile.settings().getDefaultEventParameters().a();

        // A null value means delete. For example, create("k", null) removes "k", while any
        // non-null element is passed to n under the same key.
        if (value != null) {
            LOGGER.e("Set default event parameter with name " + key);
            defaultParams.n(key, value);
        } else {
            LOGGER.e("Cleared default event parameter with name " + key);
            defaultParams.remove(key);
        }

        // Save the changes.
        jobParams.profile.settings().setDefaultEventParameters(defaultParams);

        // The job completes after writing back, with no failure or retry result.
        return JobResult.complete();
    }

    @Override
    public void onJobFinished(JobParams jobParams,
                              Void result,
                              boolean fullyCompleted,
                              boolean willRetry) {
    }

    @Override
    public void onJobAborted(JobParams jobParams) {
    }

    @Override
    public JobConfigApi getConfig(JobParams jobParams) {
        return JobConfig.buildDefault();
    }

    @Override
    public boolean shouldSkip(JobParams jobParams) {
        // Never skipped, so each scheduled run rewrites the parameters even when nothing would
        // change.
        return false;
    }

    static {
        TYPE = JobConstants.DEFAULT_EVENT_PARAM_JOB_ID;
        JOB_ACTION = JobConstants.DEFAULT_EVENT_PARAM_JOB_ACTION;
        LOGGER = LogManager.getInstance().buildClassLogger("Tracker", TYPE);
    }
}
