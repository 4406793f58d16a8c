package trackerjob;

import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;

import java.util.ArrayList;
import java.util.List;

import jobcore.JobQueue;
import jobcore.JobType;

import taskqueue.TaskQueue;

/**
 * A tracker job with work of its own: runs on its task queue once the jobs it waits for are done,
 * can be skipped, and (when persistent) is woken again to look for new work.
 */
public abstract class TrackerJob implements JobApi {
    public final String id;
    public final String action;
    public final List<String> dependencies;
    public final JobType jobType;
    public final TaskQueue taskQueue;
    public final ClassLoggerApi logger;

    private boolean awake;

    protected TrackerJob(String id, List<String> dependencies, JobType jobType, TaskQueue taskQueue, ClassLoggerApi logger) {
        this(id, id, dependencies, jobType, taskQueue, logger);
    }

    protected TrackerJob(String id, String action, List<String> dependencies, JobType jobType, TaskQueue taskQueue, ClassLoggerApi logger) {
        this.id = id;
        this.action = action;
        this.dependencies = new ArrayList<>(dependencies);
        this.jobType = jobType;
        this.taskQueue = taskQueue;
        this.logger = logger;
        this.awake = true;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> getDependencies() {
        return dependencies;
    }

    public abstract JobResultApi runJob(JobParams jobParams, JobQueue jobQueue);

    public abstract void onJobFinished(JobParams jobParams, Void result, boolean fullyCompleted, boolean willRetry);

    public abstract void onJobAborted(JobParams jobParams);

    public abstract JobConfigApi getConfig(JobParams jobParams);

    public abstract boolean shouldSkip(JobParams jobParams);

    /** Marks the job to be run again. */
    public synchronized void wake() {
        logger.e("Waking job " + id);
        awake = true;
    }

    public synchronized boolean isAwake() {
        return awake;
    }

    /**
     * Runs the job once if it is awake and ready. A skipped run puts the job to sleep until it is
     * woken again; a one-shot job is done after its first complete run.
     */
    public synchronized JobResultApi runIfReady(JobParams jobParams, JobQueue jobQueue) {
        if (!awake || !jobQueue.isReady(this)) {
            return null;
        }
        getConfig(jobParams);
        if (shouldSkip(jobParams)) {
            awake = false;
            return null;
        }
        final JobResultApi result = runJob(jobParams, jobQueue);
        final boolean complete = result.isComplete();
        onJobFinished(jobParams, null, complete, !complete);
        if (complete && jobType == JobType.OneShot) {
            awake = false;
            jobQueue.markFinished(id);
        }
        return result;
    }
}
