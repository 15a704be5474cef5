// Stand-in for Sobot's customer-chat SDK entry point (not served on Maven Central): opens the local chat screen.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.SharedPreferencesUtil;

public final class SobotApi {

    private SobotApi() {
    }

    /**
     * Stores the visitor's face and name for the chat rows, starts a new session id ("lastCid")
     * and opens {@link SobotChatActivity}.
     */
    public static void startSobotChat(Context context, Information information) {
        SharedPreferencesUtil.saveStringData(context, "sobot_current_sender_face", information.getFace());
        SharedPreferencesUtil.saveStringData(context, "sobot_current_sender_name", information.getUname());
        SharedPreferencesUtil.saveStringData(context, "lastCid", String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(context, SobotChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
