/*
 * Safe getters over Gson trees, all going through get so that a null parent object behaves like a
 * missing key.
 */
package com.ralvalor.live.util2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads chat server messages: a null object, a missing key, JSON null or a value of another kind
 * give the default (0, "" or null) instead of an exception.
 */
public class JsonUtils {

    public static int getInt(JsonObject o, String key) {
        return getInt(o, key, 0);
    }

    public static int getInt(JsonObject o, String key, int def) {
        JsonElement e = get(o, key);
        // Objects, arrays and JSON null are not primitives and give def without trying a
        // conversion.
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        // A number is truncated (12.5 gives 12); a string is parsed, so "12" gives 12, but "12.5",
        // "abc" or true throw NumberFormatException and give def.
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static int getIntOrDefault(JsonObject o, String key, int def) {
        return getInt(o, key, def);
    }

    public static String getString(JsonObject o, String key) {
        JsonElement e = get(o, key);
        // A number or boolean comes back as its text, e.g. 5 gives "5".
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    public static JsonObject getJsonObject(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    private static JsonElement get(JsonObject o, String key) {
        return o == null ? null : o.get(key);
    }
}
