// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): log levels.
package com.kochava.tracker.log;

public enum LogLevel {
    NONE, ERROR, WARN, INFO, DEBUG, TRACE
}
