// Stand-in for Sobot's JSON helpers (com.sobot.chat.api.json.JsonUtils, not served on Maven Central).
package com.sobot.chat.api.json;

import com.sobot.chat.api.model.ZhiChiReplyAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Reads a robot template body {"msg", "msgType", "richpricurl", "richmoreurl"}; null when the
     * text is not a JSON object.
     */
    public static ZhiChiReplyAnswer jsonToReplyAnswer(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ZhiChiReplyAnswer answer = new ZhiChiReplyAnswer();
            answer.setMsg(object.optString("msg", null));
            answer.setMsgType(object.optString("msgType", null));
            answer.setRichpricurl(object.optString("richpricurl", null));
            answer.setRichmoreurl(object.optString("richmoreurl", null));
            return answer;
        } catch (JSONException e) {
            return null;
        }
    }
}
