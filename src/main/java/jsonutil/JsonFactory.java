package jsonutil;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

/**
 * Makes the tracker's JSON objects. Every form gives a new, empty object.
 */
public class JsonFactory {
    public static JsonObjectApi create() {
        return JsonObject.build();
    }

    public static JsonObjectApi build() {
        return JsonObject.build();
    }

    public static JsonObjectApi buildObject() {
        return JsonObject.build();
    }

    public static JsonObjectApi createEmpty() {
        return JsonObject.build();
    }
}
