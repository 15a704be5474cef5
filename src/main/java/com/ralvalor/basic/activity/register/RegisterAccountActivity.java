/*
 * Runs mobile-number sign-up. The user fills in a mobile number with its area code, a nickname, a
 * password and an SMS code, each in a CodeEditLayout, then requests a code, ticks the agreement
 * checkbox and submits. onCreate binds the views, builds the clickable agreement text and creates
 * the AccountRepository that both network calls share. Registering checks the checkbox, then
 * validateInput, then posts the form; on success it opens real-name verification and closes this
 * screen. The area code comes back through onActivityResult as an Area under the "selectArea"
 * extra, the key that SelectCountryCodeActivity sets.
 */
package com.ralvalor.basic.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.ApiResponse;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.R;
import com.ralvalor.basic.R2;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.bean.Area;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.RequestParamsBuilder;
import com.ralvalor.basic.util.Validator;
import com.ralvalor.basic.widget.CodeEditLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机号注册
 */
public class RegisterAccountActivity extends BasicBusinessActivity implements CodeEditLayout.OnSendCodeClickListener {

  /**
   * Filled by ButterKnife.bind in onCreate, so none of these views may be touched before then; the
   * binding's unbind sets them back to null.
   */
  @BindView(R2.id.register_mobile)
  CodeEditLayout celMobile;
  @BindView(R2.id.registry_phone_verifycode)
  CodeEditLayout celVerifyCode;
  @BindView(R2.id.registry_phone_nickname)
  CodeEditLayout celNickname;
  @BindView(R2.id.cel_password)
  CodeEditLayout celPassword;
  @BindView(R2.id.registry_phone_rule)
  TextView tvRule;
  @BindView(R2.id.check_view)
  ImageView checkView;

  /**
   * Created in onCreate and shared by the code request and the register call, so neither may run
   * before onCreate.
   */
  AccountRepository registerService;

  /**
   * Checks in a fixed order and shows a toast only for the first failure: blank mobile, nickname,
   * password or code, then nickname format, then password format. Returns true only if every check
   * passes; for example, a blank nickname together with a bad password shows only the
   * nickname-empty toast. The mobile number gets a blank check only.
   */
  private boolean validateInput() {
    String mobile = celMobile.getEditText();
    String loginPwd = celPassword.getEditText();
    String userName = celNickname.getEditText();
    String code = celVerifyCode.getEditText();
    if (Validator.isBlank(mobile)) {
      showToast(getString(R.string.register_message_phone_empty));
      return false;
    } else if (Validator.isBlank(userName)) {
      showToast(getString(R.string.register_message_nickname_empty));
      return false;
    } else if (Validator.isBlank(loginPwd)) {
      showToast(getString(R.string.retrieve_password_empty));
      return false;
    } else if (Validator.isBlank(code)) {
      showToast(getString(R.string.base_message_code_empty));
      return false;
    } else if (!Validator.isValidNickname(userName)) {
      showToast(getString(R.string.register_message_nickname_error));
      return false;
    } else if (!Validator.isValidPassword(loginPwd)) {
      showToast(getString(R.string.base_message_password_error));
      return false;
    } else if (!Validator.isNotBlank(code)) {
      showToast(getString(R.string.register_message_code_error));
      return false;
    }
    return true;
  }

  /**
   * Turns the agreement string into two links by fixed character offsets, so the offsets have to
   * match the text in every translation of that string resource.
   */
  private void setupRuleText() {
    String str = getResources().getString(R.string.registry_regist_rule);
    //用户协议
    SpannableStringBuilder style = new SpannableStringBuilder(str);

    //设置部分文字点击事件
    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        onProtocol(widget);
      }



      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(RegisterAccountActivity.this,R.color.lv_A_main_color));
        ds.setUnderlineText(true);
      }
    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        onPrivacy(widget);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(RegisterAccountActivity.this,R.color.lv_A_main_color));
        ds.setUnderlineText(true);
      }
    };
    // The first link covers characters 6 to 11, since the end index is exclusive. The second runs
    // from 13 to three characters before the end; for a 25-character string it covers 13 to 21. A
    // string shorter than 13 characters makes setSpan throw.
    style.setSpan(clickableSpan1, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    style.setSpan(clickableSpan2, 13, str.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvRule.setText(style);
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
    // neither link would open.
    tvRule.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      Area area = (Area) data.getSerializableExtra("selectArea");
      // Guards against a result that arrives after the view fields were cleared.
      if (celMobile != null) {
        celMobile.setAreaCode(area);
      }
    }

  }

  @Override
  public void onClickSendCodeBtn(View view) {
    RequestParamsBuilder.CaptchaManager.verify(this)
            .observeOn(Schedulers.io())
            .flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
              @Override
              public ObservableSource<ApiResponse> apply(Map<String, String> stringStringMap) throws Exception {
                stringStringMap.put("mobile", celMobile.getEditText());
                stringStringMap.put("countryCode", celMobile.getAreaCode());
                return registerService.requestVerifyCode(stringStringMap);
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<ApiResponse>(){

              @Override
              public void onNext(ApiResponse response) {
                super.onNext(response);
                showToast(response.message);
                // The countdown starts only after a successful reply; after an error the send
                // button stays ready for another try.
                celVerifyCode.startCountdown();
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                showToast(e.getMessage());
              }
            });
  }

  /**
   * setContentView has to run before ButterKnife.bind, and bind before setupRuleText, because
   * setupRuleText uses tvRule.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_register_account);
    setTitleRes(R.string.register_title);

    ButterKnife.bind(this);

    setupRuleText();
    registerService = new AccountRepository();
    celVerifyCode.setOnClickSendCodeBtnListener(this);
    // The checkbox starts unticked, so registering always needs an explicit tap on it.
    checkView.setSelected(false);
    // Toggles the selected state that onRegister reads as agreement consent.
    checkView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (checkView.isSelected()) {
          checkView.setSelected(false);
        } else {
          checkView.setSelected(true);
        }
      }
    });
  }

  /**
   * Called from the second link in the agreement text; opens WebViewActivity with a title and a
   * url extra.
   */
  public void onPrivacy(View view) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("title", getString(R.string.setting_item_privacy));
    intent.putExtra("url", ApiUrls.getPrivacyUrl());
    startActivity(intent);
  }

  /**
   * Called from the first link in the agreement text, with the same extras layout as onPrivacy.
   */
  public void onProtocol(View view) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("title", this.getString(R.string.setting_item_protocol));
    intent.putExtra("url", ApiUrls.getAgreementUrl());
    startActivity(intent);
  }

  /**
   * The binding class wires this to btn_register. The unticked-checkbox toast comes before any
   * field validation. The form keys are mobile, countryCode, password, nickname and code. On
   * success it starts RealNameVerifiedActivity with false and finishes, so Back does not return to
   * this form.
   */
  @OnClick
  public void onRegister(){
    if (!checkView.isSelected()) {
      showToast(getString(R.string.base_message_check_view));
      return;
    }
    if (validateInput()) {
      Map<String, String> map = new HashMap<>();
      map.put("mobile", celMobile.getEditText());
      map.put("countryCode", celMobile.getAreaCode());
      map.put("password", celPassword.getEditText());
      map.put("nickname", celNickname.getEditText());
      map.put("code", celVerifyCode.getEditText());
      registerService.register(map)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindToLifecycle())
              .subscribe(new ApiObserver<JSONObject>(){

                @Override
                public void onNext(JSONObject object) {
                  super.onNext(object);
                  RealNameVerifiedActivity.start(RegisterAccountActivity.this, false);
                  finish();
                }

                @Override
                public void onError(Throwable e) {
                  super.onError(e);
                  showToast(e.getMessage());
                }
              });
    }
  }
}
