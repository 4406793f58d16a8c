/*
 * Hands out class loggers through one shared instance; both methods build a new ClassLogger from
 * the SDK name and class name on every call, and nothing is cached between calls.
 */
package app.context;

import com.kochava.core.log.internal.ClassLogger;
import com.kochava.core.log.internal.ClassLoggerApi;

/**
 * Gives the tracker's class loggers.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public ClassLoggerApi buildClassLogger(String sdkName, String className) {
        return new ClassLogger(sdkName, className);
    }

    public ClassLoggerApi createClassLogger(String sdkName, String className) {
        return buildClassLogger(sdkName, className);
    }
}
