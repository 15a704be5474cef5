/*
 * Composes and sends a letter, either as a new letter or as a reply. onCreate picks the mode from
 * the intent extras and sets letterType to 1 or 2. The submit button calls onSubmit. In mode 1 it
 * validates, resolves the typed sendee to a uid with checkLetterUser, then posts writeLetter
 * through submitLetter. In mode 2 it validates and posts replyLetter directly. Each request runs
 * on the io scheduler, delivers on the main thread and is tied to the activity lifecycle; success
 * shows a toast and closes the screen.
 */
package com.ralvalor.anchortool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.anchortooldemo.R;
import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.anchortool.service.UserApi;
import com.ralvalor.anchortool.utils.EventTracker;
import com.ralvalor.basic.activity.BasicBusinessActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class LetterSendActivity extends BasicBusinessActivity {

  private UserApi letterService = UserApi.UserApiFactory.create();

  /**
   * Set once in onCreate to 1 or 2 and read by onSubmit to choose between sendLetter and
   * replyLetter; any other value makes the submit button do nothing.
   */
  private byte letterType;
  private EditText sendeeInput;
  private EditText themeInput;
  private EditText contentInput;
  /**
   * Only overwritten from the letter_pid extra in reply mode; both request builders send it as the
   * pid field.
   */
  private String letterPid = "";
  /**
   * In reply mode this comes from the letter_touid extra; in write mode the checkLetterUser
   * response fills it, so submitLetter must only run after that response arrives.
   */
  private String touid;

  private void sendLetter() {
    if (!this.validateInput()) {
      this.logDebug("input error");
      return;
    }
    this.logDebug("send letter");
    // The recipient is looked up by the typed sendee text first, and the letter is posted only
    // from onNext, so a failed lookup sends nothing.
    this.letterService.checkLetterUser(getSendee())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ApiObserver<JSONObject>() {
          @Override
          public void onNext(JSONObject result) {
            // optString yields an empty string when the response has no uid key, and submitLetter
            // then sends that empty value as touid.
            touid = result.optString("uid");
            submitLetter();
          }
        });
  }

  /**
   * Checks sendee, then theme, then content, and stops at the first empty one, so each failed
   * attempt shows exactly one toast.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(this.getSendee())) {
      showToast(this.getResources().getString(R.string.letter_send_message_sendee_empty));
      return false;
    } else if (TextUtils.isEmpty(this.getThemeText())) {
      showToast(this.getResources().getString(R.string.letter_send_message_theme_empty));
      return false;
    } else if (TextUtils.isEmpty(this.getContent())) {
      showToast(this.getResources().getString(R.string.letter_send_message_content_empty));
      return false;
    }

    return true;
  }

  /**
   * Editable can be null, so each of the three getters maps null to an empty string, keeping
   * validation and the request maps free of nulls.
   */
  private String getContent() {
    Editable content = contentInput.getText();
    if (content == null) {
      return "";
    } else {
      return content.toString();
    }
  }

  private String getSendee() {
    Editable sendee = sendeeInput.getText();
    if (sendee == null) {
      return "";
    } else {
      return sendee.toString();
    }
  }

  private String getThemeText() {
    Editable theme = themeInput.getText();
    if (theme == null) {
      return "";
    } else {
      return theme.toString();
    }
  }

  /**
   * Needs no lookup, unlike sendLetter: touid and letterPid were already filled from the intent
   * extras in onCreate.
   */
  private void replyLetter() {
    if (!this.validateInput()) {
      this.logDebug("input error");
      return;
    }
    this.logDebug("reply letter");
    Map<String, Object> params = new HashMap<>();
    params.put("touid", touid);
    params.put("title", this.getThemeText());
    params.put("content", this.getContent());
    // letterPid stays "" for a new letter: a null value in a field map fails the request.
    params.put("pid", letterPid);
    this.letterService.replyLetter(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ApiObserver<JSONObject>() {
          @Override
          public void onNext(JSONObject result) {
            showToast("发送成功！");
            finish();
          }
        });
  }

  /**
   * Posts the write request with whatever touid currently holds and does no validation of its own;
   * sendLetter calls it only after validation and the uid lookup succeed.
   */
  public void submitLetter() {
    Map<String, Object> params = new HashMap<>();
    params.put("touid", touid);
    params.put("title", this.getThemeText());
    params.put("content", this.getContent());
    params.put("pid", letterPid);
    this.letterService.writeLetter(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindToLifecycle())
        .subscribe(new ApiObserver<JSONObject>() {
          @Override
          public void onNext(JSONObject result) {
            showToast("发送成功！");
            finish();
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.letter_send_avtivity);
    this.getRightButton().setText(R.string.letter_send_submit);
    this.getRightButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSubmit(v);
      }
    });
    this.sendeeInput = findViewById(R.id.letter_send_sendee);
    this.themeInput = findViewById(R.id.letter_send_theme);
    this.contentInput = findViewById(R.id.letter_send_content);
    // Reply mode needs all four keys; if any is missing the screen falls back to writing a new
    // letter with editable fields.
    Bundle data = this.getIntent().getExtras();
    if (data != null && data.containsKey("letter_pid") && data.containsKey("letter_touid")
        && data.containsKey("letter_theme") && data.containsKey("letter_sendee")) {
      this.letterPid = data.getString("letter_pid");
      this.touid = data.getString("letter_touid");
      String letterTheme = data.getString("letter_theme");
      String letterSendee = data.getString("letter_sendee");
      this.themeInput.setText(letterTheme);
      this.themeInput.setEnabled(false);
      this.sendeeInput.setText(letterSendee);
      // Locking the sendee keeps the shown recipient in step with the stored touid, which the
      // reply sends instead of any typed text.
      this.sendeeInput.setEnabled(false);
      this.setTitleRes(R.string.letter_send_title_reply);
      this.letterType = 2;
    } else {
      this.letterType = 1;
      this.setTitleRes(R.string.letter_send_title_write);
    }
  }

  public void onSubmit(View v) {
    // 1: write a new letter, 2: reply to an existing one
    switch (this.letterType) {
      case 1:
        this.sendLetter();
        // The event is tracked on every click in this mode, even when validation rejects the input
        // or the request later fails.
        EventTracker.trackEvent(this, "app_livetool_click_count_my_message_inboxlist_reply_send");
        break;
      case 2:
        this.replyLetter();
        EventTracker.trackEvent(this, "app_livetool_click_count_my_message_inboxlist_reply");
      default:
        break;
    }
  }

  private void logDebug(String message) {
    Log.d(LetterSendActivity.class.getName(), message);
  }
}
