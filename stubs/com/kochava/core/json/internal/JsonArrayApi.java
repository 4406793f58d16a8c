// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): a JSON array.
package com.kochava.core.json.internal;

public interface JsonArrayApi extends JsonElementApi {
    int length();

    String getString(int index, String fallback);

    Double q(int index, Double fallback);

    /** The object at index; a new empty one when it is not an object and create is set, else null. */
    JsonObjectApi r(int index, boolean create);

    /** Adds the object; with dedupe set, an equal object already in the array is not added twice. */
    void n(JsonObjectApi value, boolean dedupe);

    void add(Object value);
}
