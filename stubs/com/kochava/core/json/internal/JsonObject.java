// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): the JSON object behind JsonObjectApi, on org.json.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObject implements JsonObjectApi {
    private final JSONObject json;

    private JsonObject(JSONObject json) {
        this.json = json;
    }

    public static JsonObjectApi build() {
        return new JsonObject(new JSONObject());
    }

    public static JsonObjectApi wrap(JSONObject json) {
        return new JsonObject(json);
    }

    public static JsonObjectApi fromString(String text) {
        try {
            return new JsonObject(new JSONObject(text));
        } catch (JSONException | NullPointerException e) {
            return build();
        }
    }

    @Override
    public Object getValue() {
        return json;
    }

    @Override
    public String getString(String key, String fallback) {
        Object v = json.opt(key);
        return v instanceof String ? (String) v : fallback;
    }

    @Override
    public boolean e(String key, boolean fallback) {
        Object v = json.opt(key);
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    @Override
    public int j(String key, int fallback) {
        Object v = json.opt(key);
        return v instanceof Number ? ((Number) v).intValue() : fallback;
    }

    @Override
    public long g(String key, long fallback) {
        Object v = json.opt(key);
        return v instanceof Number ? ((Number) v).longValue() : fallback;
    }

    @Override
    public double r(String key, double fallback) {
        Object v = json.opt(key);
        return v instanceof Number ? ((Number) v).doubleValue() : fallback;
    }

    @Override
    public JsonObjectApi f(String key, boolean create) {
        Object v = json.opt(key);
        if (v instanceof JSONObject) return new JsonObject((JSONObject) v);
        if (!create) return null;
        JSONObject made = new JSONObject();
        put(key, made);
        return new JsonObject(made);
    }

    @Override
    public JsonArrayApi k(String key, boolean create) {
        Object v = json.opt(key);
        if (v instanceof JSONArray) return JsonArray.wrap((JSONArray) v);
        if (!create) return null;
        JSONArray made = new JSONArray();
        put(key, made);
        return JsonArray.wrap(made);
    }

    @Override
    public void c(String key, String value) {
        put(key, value);
    }

    @Override
    public void h(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void l(String key, int value) {
        put(key, value);
    }

    @Override
    public void b(String key, long value) {
        put(key, value);
    }

    @Override
    public void v(String key, double value) {
        put(key, value);
    }

    @Override
    public void i(String key, JsonObjectApi value) {
        put(key, value == null ? null : value.getValue());
    }

    @Override
    public void o(String key, JsonArrayApi value) {
        put(key, value == null ? null : value.getValue());
    }

    @Override
    public void n(String key, JsonElementApi value) {
        put(key, value == null ? null : value.getValue());
    }

    @Override
    public void remove(String key) {
        json.remove(key);
    }

    @Override
    public boolean has(String key) {
        return json.has(key);
    }

    @Override
    public int length() {
        return json.length();
    }

    /** A copy of this object. */
    @Override
    public JsonObjectApi a() {
        return fromString(json.toString());
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A non-finite number is not stored.
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonObject && json.toString().equals(((JsonObject) o).json.toString());
    }

    @Override
    public int hashCode() {
        return json.toString().hashCode();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
