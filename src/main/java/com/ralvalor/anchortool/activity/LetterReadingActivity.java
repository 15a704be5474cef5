/*
 * Shows one letter's details. onCreate needs both the "letter_id" and "letter_type" extras; with
 * them it starts the async detail request and immediately binds the still-empty letter, so the
 * views show blank fields until the response rebinds them. The reply handler opens
 * LetterSendActivity filled from the loaded letter and closes this screen. Without the extras
 * nothing loads, letterId stays 0 and letterType stays null.
 */
package com.ralvalor.anchortool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.anchortooldemo.R;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.anchortool.service.UserApi;
import com.ralvalor.anchortool.utils.LetterType;
import com.ralvalor.basic.activity.BasicBusinessActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信件阅读
 */
public class LetterReadingActivity extends BasicBusinessActivity {

    private int letterId;// 信件id
    private LetterType letterType;// 收件箱或发件箱
    /**
     * Starts as an empty object, so bindLetter's optString calls return empty strings before the
     * response arrives.
     */
    private JSONObject letter;// 信件

    private FrescoImage avatarImage;// 对方头像
    private TextView senderView;// 发件人
    private TextView dateView;// 发件日期
    private TextView contentView;// 信件内容
    private View replyButton;// 回信按钮

    private void logMessage(String message) {
        Log.d(LetterReadingActivity.class.getName(), message);
    }

    // 构造发件人
    private String buildSenderText(String sender) {
        // An outbox letter is labelled with its recipient; any other type is labelled with its
        // sender.
        if (letterType == LetterType.OUTBOX) {
            return getString(R.string.letter_reading_sendee) + sender;
        } else {
            return getString(R.string.letter_reading_sender) + sender;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.letter_reading_activity);
        setTitleRes(R.string.letter_reading_title);

        avatarImage = (FrescoImage) findViewById(R.id.letter_reading_icon);
        senderView = (TextView) findViewById(R.id.letter_reading_sender);
        dateView = (TextView) findViewById(R.id.letter_reading_date);
        contentView = (TextView) findViewById(R.id.letter_reading_content);
        replyButton = findViewById(R.id.letter_reading_reply);

        letter = new JSONObject();

        // 初始化数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("letter_id") && bundle.containsKey("letter_type")) {
            // 已知信件id和信件类型
            letterId = bundle.getInt("letter_id");
            letterType = LetterType.getByType(bundle.getString("letter_type"));
            loadLetter();
            // The request is asynchronous, so this first bind uses the empty letter and only sets
            // the reply button and blank texts.
            bindLetter();
        } else {
            logMessage("none set value : 'letter_id','letter_type' ");
        }
    }

    // 加载信件详细内容
    private void loadLetter() {
        // 请求信件详细内容数据
        logMessage("get content data");

        UserApi letterService = UserApi.UserApiFactory.create();
        // Only onNext is overridden, so on failure ApiObserver's default handling runs and the
        // blank binding stays.
        letterService.getLetterDetail(letterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        letter = response;
                        bindLetter();
                    }
                });
    }

    // 绑定信件详细内容
    private void bindLetter() {
        String senderName = letter.optString("nickname");
        String dateline = letter.optString("dateline");
        String content = letter.optString("content");
        // The "-big" suffix is always appended; with no avatar the URI is just "-big".
        String avatar = letter.optString("avatar") + "-big";

        // letterType must be set before this runs; onCreate only reaches bindLetter after reading
        // it from the extras.
        switch (letterType) {
            case INBOX:
                replyButton.setVisibility(View.VISIBLE);
                break;
            case OUTBOX:
                replyButton.setVisibility(View.GONE);
                break;
        }

        avatarImage.setImageURI(avatar);
        senderView.setText(buildSenderText(senderName));
        dateView.setText(dateline);
        contentView.setText(content);
    }

    // 回复信件
    public void onLetterReply(View v) {
        // letterId stays 0 when the extras were missing, so the reply is ignored.
        if (letterId <= 0) {
            return;
        }

        // 回信
        logMessage("letter reply: " + letterId);
        // If the details have not arrived, letter is still empty and getString throws. The
        // exception is logged and the screen stays open.
        try {
            // 打开发信页面
            Intent intent = new Intent(this, LetterSendActivity.class);
            intent.putExtra("letter_pid", letter.getString("id"));
            intent.putExtra("letter_touid", letter.getString("touid"));
            intent.putExtra("letter_theme", "回复:" + letter.getString("title"));
            intent.putExtra("letter_sendee", letter.getString("nickname"));
            startActivity(intent);
            // Closing here means backing out of the send screen does not return to this letter.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
