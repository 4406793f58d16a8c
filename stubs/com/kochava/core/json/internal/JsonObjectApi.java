// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): a JSON object.
// Method letters are those the app's tracker classes call: get/opt with a default, set by type.
package com.kochava.core.json.internal;

public interface JsonObjectApi extends JsonElementApi {
    String getString(String key, String fallback);

    boolean e(String key, boolean fallback);

    int j(String key, int fallback);

    long g(String key, long fallback);

    double r(String key, double fallback);

    /** The object under key; a new empty one (stored under key) when missing and create is set, else null. */
    JsonObjectApi f(String key, boolean create);

    /** The array under key; a new empty one (stored under key) when missing and create is set, else null. */
    JsonArrayApi k(String key, boolean create);

    void c(String key, String value);

    void h(String key, boolean value);

    void l(String key, int value);

    void b(String key, long value);

    void v(String key, double value);

    void i(String key, JsonObjectApi value);

    void o(String key, JsonArrayApi value);

    void n(String key, JsonElementApi value);

    void remove(String key);

    boolean has(String key);

    int length();

    JsonObjectApi a();
}
