package jobcore;

/**
 * A one-shot job runs once; a persistent one stays and runs again each time it is woken.
 */
public enum JobType {
    OneShot,
    Persistent
}
