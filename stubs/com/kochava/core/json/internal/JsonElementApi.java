// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): a JSON value.
package com.kochava.core.json.internal;

public interface JsonElementApi {
    /** The value as org.json holds it (JSONObject, JSONArray, String, Number, Boolean or null). */
    Object getValue();
}
