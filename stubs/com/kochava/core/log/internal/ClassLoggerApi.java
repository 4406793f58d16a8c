// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): a logger for one class of the tracker.
package com.kochava.core.log.internal;

public interface ClassLoggerApi {
    /** Logs a debug line. */
    void e(Object message);

    /** Logs a trace line. */
    void d(Object message);

    /** Logs an info line. */
    void c(Object message);

    /** Logs a warning. */
    void a(Object message);
}
