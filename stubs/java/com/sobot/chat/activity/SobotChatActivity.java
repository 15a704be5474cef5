// Stand-in for Sobot's chat screen (com.sobot.chat.activity.SobotChatActivity, not served on Maven Central): a local conversation, no service behind it.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sobot.chat.adapter.ChatListAdapter;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lists the conversation through the project's {@link ChatListAdapter}: a greeting from the
 * service, then each text the visitor sends, followed by an answer saying no agent is online.
 * Sending has no server, so a message counts as sent once it is in the list.
 */
public class SobotChatActivity extends Activity {
    private static final String SERVICE_NAME = "客服";
    private static final String GREETING = "您好，请问有什么可以帮您？";
    private static final String OFFLINE_ANSWER = "客服暂时不在线，您的消息已记录在本次会话中。";

    public EditText inputView;
    private ListView listView;
    private ChatListAdapter adapter;
    private final List<ZhiChiMessageBase> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputBar = new LinearLayout(this);
        inputView = new EditText(this);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (!text.isEmpty()) {
                    resetInput(inputView);
                    sendText(text);
                }
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);
        setContentView(root);

        adapter = new ChatListAdapter(this, this, messages);
        listView.setAdapter(adapter);
        addMessage(newMessage("1", SERVICE_NAME, GREETING));
    }

    /** Clears the input box. */
    public void resetInput(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
    }

    /**
     * Sends {"context": text} (type 0), or resends the message {"id": msgId} (type 1). May be
     * called from any thread.
     */
    public void sendMessage(final String json, final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object;
                try {
                    object = new JSONObject(json);
                } catch (JSONException e) {
                    return;
                }
                if (type == 1) {
                    adapter.updateSendState(object.optString("id"), 1);
                    adapter.notifyDataSetChanged();
                } else if (!object.optString("context").isEmpty()) {
                    sendText(object.optString("context"));
                }
            }
        });
    }

    /** Resends a picture: sent when the file is there, failed otherwise. */
    public void resendFile(String path, String msgId, int position) {
        boolean exists = path != null && new File(path).isFile();
        adapter.updatePicSendState(msgId, exists ? 1 : 0, exists ? 100 : 0);
        adapter.notifyDataSetChanged();
    }

    /** Resends a voice clip: sent when the file is there, failed otherwise. */
    public void resendFile(String path, String msgId, String duration, int position) {
        adapter.updateSendState(msgId, path != null && new File(path).isFile() ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    private void sendText(String text) {
        ZhiChiMessageBase sent = newMessage("0", null, text);
        sent.setSendSuccessState(1);
        addMessage(sent);
        addMessage(newMessage("1", SERVICE_NAME, OFFLINE_ANSWER));
    }

    private static ZhiChiMessageBase newMessage(String senderType, String senderName, String text) {
        ZhiChiReplyAnswer answer = new ZhiChiReplyAnswer();
        answer.setMsgType("0");
        answer.setMsg(text);
        ZhiChiMessageBase message = new ZhiChiMessageBase();
        message.setId(UUID.randomUUID().toString());
        message.setSenderType(senderType);
        message.setSenderName(senderName);
        message.setAnswer(answer);
        return message;
    }

    private void addMessage(ZhiChiMessageBase message) {
        adapter.addMessage(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }
}
