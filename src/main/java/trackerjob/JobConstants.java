/*
 * Names the session-count and default-event-parameter jobs, the action of the latter, and the job
 * ids each one waits for.
 */
package trackerjob;

/**
 * Ids of the tracker jobs and of the jobs they wait for.
 */
public final class JobConstants {
    /**
     * The constructor is private, so the class is never instantiated.
     */
    private JobConstants() {
    }

    public static final String SESSION_COUNT_JOB_ID = "JobPayloadQueueSessions";
    public static final String SESSION_COUNT_FIRST_DEPENDENCY = "JobInit";
    public static final String SESSION_COUNT_SECOND_DEPENDENCY = "JobInstall";
    public static final String SESSION_COUNT_THIRD_DEPENDENCY = "DependencyPrivacyProfileSleep";
    public static final String SESSION_COUNT_FOURTH_DEPENDENCY = "DependencyRateLimit";

    public static final String DEFAULT_EVENT_PARAM_JOB_ID = "JobDefaultEventParameter";
    public static final String DEFAULT_EVENT_PARAM_JOB_ACTION = "SetDefaultEventParameter";
    /**
     * Same id as the session job's first dependency, so both jobs wait for the same job.
     */
    public static final String DEFAULT_EVENT_PARAM_DEPENDENCY = "JobInit";
}
