/*
 * Gives the tracker's dependency jobs fixed id strings, so jobs can name each other as
 * dependencies by id.
 */
package app.tracker.jobs;

/**
 * Ids of the tracker's dependency jobs.
 */
public final class JobConstants {
    private JobConstants() {
    }

    public static final String JOB_TRACKER = "DependencyTracker";
    public static final String JOB_DEPENDENCY_PRIMARY = "JobInit";
    public static final String JOB_DEPENDENCY_SECONDARY = "JobInstall";
    public static final String JOB_DEPENDENCY_TERTIARY = "JobUpdateInstall";
}
