// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): the JSON array behind JsonArrayApi, on org.json.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArray implements JsonArrayApi {
    private final JSONArray json;

    private JsonArray(JSONArray json) {
        this.json = json;
    }

    public static JsonArrayApi build() {
        return new JsonArray(new JSONArray());
    }

    public static JsonArrayApi wrap(JSONArray json) {
        return new JsonArray(json);
    }

    @Override
    public Object getValue() {
        return json;
    }

    @Override
    public int length() {
        return json.length();
    }

    @Override
    public String getString(int index, String fallback) {
        Object v = json.opt(index);
        return v instanceof String ? (String) v : fallback;
    }

    @Override
    public Double q(int index, Double fallback) {
        Object v = json.opt(index);
        return v instanceof Number ? Double.valueOf(((Number) v).doubleValue()) : fallback;
    }

    @Override
    public JsonObjectApi r(int index, boolean create) {
        Object v = json.opt(index);
        if (v instanceof JSONObject) return JsonObject.wrap((JSONObject) v);
        return create ? JsonObject.build() : null;
    }

    @Override
    public void n(JsonObjectApi value, boolean dedupe) {
        if (dedupe) {
            for (int i = 0; i < json.length(); i++) {
                Object v = json.opt(i);
                if (v instanceof JSONObject && v.toString().equals(value.getValue().toString())) return;
            }
        }
        json.put(value.getValue());
    }

    @Override
    public void add(Object value) {
        json.put(value instanceof JsonElementApi ? ((JsonElementApi) value).getValue() : value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
