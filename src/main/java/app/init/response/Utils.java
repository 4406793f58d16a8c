package app.init.response;

import android.net.Uri;

import com.kochava.core.json.internal.JsonArrayApi;

import util.ArrayUtil;

/**
 * Value helpers of the init-response sections.
 */
public final class Utils {
    private Utils() {
    }

    public static final class ValueUtils {
        private ValueUtils() {
        }

        /**
         * The text as a URI when it is a valid one (with a scheme and a host), otherwise the fallback.
         */
        public static Uri optParseUri(String text, Uri fallback) {
            if (text == null || text.isEmpty()) {
                return fallback;
            }
            final Uri uri = Uri.parse(text);
            return isUriValid(uri) ? uri : fallback;
        }

        public static boolean isUriValid(Uri uri) {
            return uri != null && uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
        }

        public static String[] jsonArrayToStringArray(JsonArrayApi array) {
            return ArrayUtil.toStringArray(array);
        }

        public static JsonArrayApi stringArrayToJsonArray(String[] items) {
            return ArrayUtil.toJsonArray(items);
        }
    }

    public static final class TimeUtil extends util.TimeUtil {
        private TimeUtil() {
        }
    }
}
