package app.core.util;

/**
 * The tracker's time conversions under this package name ({@link util.TimeUtil}).
 */
public class TimeUtil extends util.TimeUtil {
}
