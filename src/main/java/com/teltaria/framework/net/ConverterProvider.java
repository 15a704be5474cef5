/*
 * Retrofit converter factory that reads every reply body fully as text. It then returns the text
 * as is, maps it to the envelope, or parses it once as a JsonElement whose envelope code is
 * checked before the data is converted. It never returns null, so any converter factory added
 * after it is never asked.
 */
package com.teltaria.framework.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns the server's replies into what the Api interfaces declare. Replies are mostly the envelope
 * {code, message (or desc), data}:
 * <ul>
 * <li>ApiResponse: the envelope itself, whatever its code;</li>
 * <li>String: the raw body text (ResponseBody stays with Retrofit's own converter);</li>
 * <li>JSONObject: the envelope's data object ({} when data is not an object);</li>
 * <li>any other type (beans, List&lt;...&gt;): read by GsonUtils' Gson from data, or from the whole
 * body when it is not an envelope (static .json files).</li>
 * </ul>
 * An envelope whose code is not 0 fails with ApiException(ApiResponse), except for ApiResponse.
 */
public class ConverterProvider extends Converter.Factory {

    public static Converter.Factory create() {
        return new ConverterProvider();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // String is checked first, so the text comes back even when it is an error envelope.
        if (type == String.class) {
            return ResponseBody::string;
        }
        // No code check here, so callers reading ApiResponse see non-zero codes instead of an
        // exception.
        if (type == ApiResponse.class) {
            return body -> GsonUtils.getGson().fromJson(body.string(), ApiResponse.class);
        }
        return body -> convert(body.string(), type);
    }

    private static Object convert(String text, Type type) throws IOException {
        JsonElement root = new JsonParser().parse(text);
        JsonElement payload = root;
        if (isEnvelope(root)) {
            ApiResponse response = GsonUtils.getGson().fromJson(root, ApiResponse.class);
            if (response.code != 0) {
                throw new ApiException(response);
            }
            // A missing data key leaves payload null, so a JSONObject request gets {} and Gson
            // returns null.
            payload = root.getAsJsonObject().get("data");
        }
        if (type == JSONObject.class) {
            try {
                // e.g. data [1,2] or "ok" is not an object and gives an empty JSONObject.
                return payload != null && payload.isJsonObject() ? new JSONObject(payload.toString()) : new JSONObject();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return GsonUtils.getGson().fromJson(payload, type);
    }

    /**
     * An object with a code and a message, desc or data.
     */
    private static boolean isEnvelope(JsonElement root) {
        if (root == null || !root.isJsonObject()) {
            return false;
        }
        JsonObject object = root.getAsJsonObject();
        // e.g. {"code":0,"list":[]} has only code, so it is not an envelope and is converted
        // whole; a bean file that has both code and message is treated as an envelope.
        return object.has("code") && (object.has("data") || object.has("message") || object.has("desc"));
    }
}
