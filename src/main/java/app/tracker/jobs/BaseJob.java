package app.tracker.jobs;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A job with no work of its own: it stands for the point at which all the jobs it lists are done.
 */
public abstract class BaseJob implements JobApi {
    public final String id;
    public final List<String> dependencies;
    public final ClassLoggerApi logger;

    protected BaseJob(String id, List<String> dependencies, ClassLoggerApi logger) {
        this.id = id;
        this.dependencies = new ArrayList<>(dependencies);
        this.logger = logger;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> getDependencies() {
        return dependencies;
    }
}
