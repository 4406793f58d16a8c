/*
 * Drives a persistent job on the IO queue that waits on four dependencies and sends the profile's
 * payload queue in batches through PayloadBatcher. getConfig registers the job as a listener on
 * that queue, and c wakes the job whenever a payload is added. shouldSkip holds the job back while
 * the queue is empty. sendCount is handed to each batch run, rises by one each time a batch is
 * sent and goes back to 1 when the job is aborted.
 */
package app.tracker.jobs;

import trackerjob.JobConstants;
import trackerjob.JobParams;
import trackerjob.TrackerJob;

import android.util.Pair;

import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener;

import jobcore.JobConfig;
import jobcore.JobQueue;
import jobcore.JobType;

import java.util.Arrays;

import payloadbatch.PayloadBatcher;

import payloadqueue.PayloadQueueChangedAction;

import taskqueue.TaskQueue;

import trackerlog.LogManager;

public final class SessionCountJob
        extends TrackerJob
        implements PayloadQueueChangedListener {
    public static final String TAG;

    public static final ClassLoggerApi LOGGER;

    /**
     * Shared across runs of the same instance. For example, after two runs that each send a batch,
     * it holds 3 until an abort resets it.
     */
    public int sendCount = 1;

    public SessionCountJob() {
        super(TAG, Arrays.asList(
                JobConstants.SESSION_COUNT_FIRST_DEPENDENCY,
                JobConstants.SESSION_COUNT_SECOND_DEPENDENCY,
                JobConstants.SESSION_COUNT_THIRD_DEPENDENCY,
                JobConstants.SESSION_COUNT_FOURTH_DEPENDENCY), JobType.Persistent,
                TaskQueue.IO, LOGGER);
    }

    public static JobApi create() {
        return new SessionCountJob();
    }

    @Override
    public JobResultApi runJob(JobParams jobParams,
                               JobQueue jobQueue) {
        // Create our batch based upon our current queue.
        final Pair<Boolean, JobResultApi> batch = PayloadBatcher
                .processQueue(LOGGER,
                        sendCount,
                        jobParams,
                        jobParams.profile.payloadQueue());

        // Count the send if one was made.
        if (batch.first) {
            // Only a run whose batch reports true for a send advances the count, so a run that
            // sends nothing leaves the next batch with the same count.
            sendCount++;
        }

        // Return our results.
        return batch.second;
    }

    @Override
    public void onJobFinished(JobParams jobParams,
                              Void result,
                              boolean fullyCompleted,
                              boolean willRetry) {
    }

    @Override
    public void onJobAborted(JobParams jobParams) {
        // Reset our send count on abort.
        sendCount = 1;
    }

    /**
     * Called by the payload queue this job registered with in getConfig.
     */
    @Override
    public void c(PayloadQueueApi payloadQueue,
                  PayloadQueueChangedAction type) {
        // Only additions are of interest.
        if (type != PayloadQueueChangedAction.Add) {
            // Any action other than Add leaves the job asleep.
            return;
        }

        // Wake the job to check for new tasks.
        wake();
    }

    @Override
    public JobConfigApi getConfig(JobParams jobParams) {
        // Listen for changes to our queue.
        jobParams.profile.payloadQueue().g(this);

        // The default config is returned whatever the queue holds; only the listener registration
        // depends on jobParams.
        return JobConfig.buildDefault();
    }

    /**
     * Together with the wake on Add, an idle job stays skipped until a payload arrives.
     */
    @Override
    public boolean shouldSkip(JobParams jobParams) {
        // If our queue is empty, skip as there is no work to do.
        return jobParams.profile.payloadQueue().length() == 0;
    }

    static {
        TAG = JobConstants.SESSION_COUNT_JOB_ID;
        LOGGER = LogManager.getInstance().buildClassLogger("Tracker", TAG);
    }
}
