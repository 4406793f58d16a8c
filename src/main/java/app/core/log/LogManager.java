package app.core.log;

/**
 * The tracker's logger source under this package name ({@link app.context.LogManager}).
 */
public class LogManager extends app.context.LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }
}
