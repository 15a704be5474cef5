/*
 * Builds one shared Gson with lenient adapters for ints, strings, org.json types and ApiResponse.
 * It also offers list and object parsing helpers that log failures instead of throwing. The
 * adapters accept loosely typed server JSON: numbers sent as strings or floats, objects where
 * strings are expected, and an API envelope whose code, message and data fields get defaults when
 * missing or malformed. On bad input the helpers return an empty or partial list, or null.
 */
package com.teltaria.framework.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {
    private static final String TAG = "b";

    private static Gson gson;

    public static Gson getGson() {
        // Built on the first call; later calls return the same instance, so every helper here
        // parses with the custom adapters.
        if (gson == null) {
            createGson();
        }
        return gson;
    }

    private static void createGson() {
        gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                .registerTypeAdapter(String.class, new StringDeserializer())
                .registerTypeAdapter(JSONObject.class, new JsonObjectDeserializer())
                .registerTypeAdapter(JSONArray.class, new JsonArrayDeserializer())
                .registerTypeAdapter(ApiResponse.class, new ApiResponseDeserializer())
                .create();
    }

    public static <T> List<T> parseList(String jsonListString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Null or empty input returns an empty list without parsing.
        if (TextUtils.isEmpty(jsonListString)) {
            return list;
        }
        try {
            JsonParser parser = new JsonParser();
            // Throws if the text is not a JSON array; the catch turns that into an empty result.
            JsonArray array = parser.parse(jsonListString).getAsJsonArray();
            for (JsonElement element : array) {
                T item = getGson().fromJson(element, cls);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static <T> List<T> parseList(JSONArray jsonArray, Class<T> cls) {
        // A null array becomes the text null, which is not an array, so the result is an empty
        // list.
        return parseList(String.valueOf(jsonArray), cls);
    }

    /**
     * Round-trips through the object's JSON text; null input or any parse failure returns null.
     */
    public static <T> T fromJson2(JSONObject object, Class<T> cls) {
        if (object == null) {
            return null;
        }
        try {
            return getGson().fromJson(object.toString(), cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A string such as "3.7" fails getAsInt and is truncated to 3 through getAsDouble; a value
     * beyond int range, such as "3000000000", saturates at Integer.MAX_VALUE under Java's cast
     * rule.
     */
    static class IntegerDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return json.getAsInt();
            } catch (Exception e) {
                try {
                    // 兼容浮点数：取整
                    return (int) json.getAsDouble();
                } catch (Exception e2) {
                    // The rethrown message is the one from the first failure, in getAsInt.
                    throw new JsonParseException(e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the plain text of primitives; an object, whose getAsString throws, comes back as its
     * JSON text, so {"a":1} becomes the string {"a":1}.
     */
    static class StringDeserializer implements JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return json.getAsString();
            } catch (Exception e) {
                return json.toString();
            }
        }
    }

    /**
     * Converts Gson's tree to an org.json object by reparsing its text; text that org.json
     * rejects, such as an array in this position, is logged and yields null rather than failing
     * the whole parse.
     */
    static class JsonObjectDeserializer implements JsonDeserializer<JSONObject> {
        @Override
        public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json.toString());
            } catch (JSONException e) {
                Log.w(TAG, "err, string = " + json.toString());
                return null;
            }
            return jsonObject;
        }
    }

    /**
     * Same reparsing approach for arrays: an object in this position is rejected, logged and
     * returned as null.
     */
    static class JsonArrayDeserializer implements JsonDeserializer<JSONArray> {
        @Override
        public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json.toString());
            } catch (JSONException e) {
                Log.w(TAG, "err, string = " + json.toString());
                return null;
            }
            return jsonArray;
        }
    }

    /**
     * Reads each envelope field in its own try, so one bad field does not spoil the rest; throws
     * if the element itself is not a JSON object.
     */
    static class ApiResponseDeserializer implements JsonDeserializer<ApiResponse> {
        @Override
        public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            ApiResponse apiResponse = new ApiResponse();

            try {
                // A missing code makes get return null and the call throw, so code falls back to
                // -1; a non-numeric code does the same.
                apiResponse.code = jsonObject.get("code").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
                apiResponse.code = -1;
            }
            try {
                // message is preferred, and desc is read only when message is absent; with neither
                // present, message becomes an empty string.
                JsonElement messageE = jsonObject.get("message");
                if (messageE == null) {
                    messageE = jsonObject.get("desc");
                }
                apiResponse.message = messageE != null ? messageE.getAsString() : "";
            } catch (Exception e) {
                e.printStackTrace();
                apiResponse.message = "";
            }
            try {
                JsonElement dataElement = jsonObject.get("data");
                // data keeps its raw JSON text for later parsing: an object stays as its JSON, a
                // string value keeps its surrounding quotes, and a missing field becomes the text
                // null.
                String dataString = String.valueOf(dataElement);
                apiResponse.data = dataString;
            } catch (Exception e) {
                e.printStackTrace();
                apiResponse.data = "";
            }

            return apiResponse;
        }
    }
}
