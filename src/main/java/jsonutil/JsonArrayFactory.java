package jsonutil;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;

/**
 * Makes the tracker's JSON arrays, each new and empty.
 */
public class JsonArrayFactory {
    public static JsonArrayApi create() {
        return JsonArray.build();
    }

    public static JsonArrayApi build() {
        return JsonArray.build();
    }
}
