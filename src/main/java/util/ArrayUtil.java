/*
 * Copies tracker JSON string arrays to Java arrays and back, and unboxes a list of Doubles into a
 * double array.
 */
package util;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between JSON arrays and Java arrays. Entries of another type are skipped.
 */
public class ArrayUtil {
    public static String[] toStringArray(JsonArrayApi array) {
        final List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // The null fallback drops the entry, so the result can be shorter than the JSON array.
            final String item = array.getString(i, null);
            if (item != null) {
                out.add(item);
            }
        }
        return out.toArray(new String[0]);
    }

    public static JsonArrayApi toJsonArray(String[] items) {
        final JsonArrayApi array = JsonArray.build();
        // A null input gives an empty JSON array instead of failing.
        if (items != null) {
            for (String item : items) {
                array.add(item);
            }
        }
        return array;
    }

    public static double[] toDoubleArray(List<Double> items) {
        final double[] out = new double[items.size()];
        for (int i = 0; i < out.length; i++) {
            // Auto-unboxing throws NullPointerException if the list holds a null.
            out[i] = items.get(i);
        }
        return out;
    }
}
