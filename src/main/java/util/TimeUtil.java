package util;

/**
 * Time conversions of the tracker. Millisecond values are whole numbers, rounded.
 */
public class TimeUtil {
    public static long secondsToMillis(double seconds) {
        return Math.round(seconds * 1000.0);
    }

    public static double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    /**
     * A time in milliseconds as the whole seconds the tracker's payloads carry.
     */
    public static long convertTime(long millis) {
        return millis / 1000L;
    }
}
