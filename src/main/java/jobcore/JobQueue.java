package jobcore;

import com.kochava.tracker.job.internal.JobApi;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tracker's jobs and which of them have finished, so a job runs only after those it waits for.
 */
public final class JobQueue {
    private final List<JobApi> jobs = new ArrayList<>();
    private final Set<String> finished = new LinkedHashSet<>();

    public synchronized void add(JobApi job) {
        jobs.add(job);
    }

    public synchronized List<JobApi> getJobs() {
        return new ArrayList<>(jobs);
    }

    public synchronized void markFinished(String id) {
        finished.add(id);
    }

    public synchronized boolean isFinished(String id) {
        return finished.contains(id);
    }

    /** True when every job the given one waits for has finished. */
    public synchronized boolean isReady(JobApi job) {
        return finished.containsAll(job.getDependencies());
    }
}
