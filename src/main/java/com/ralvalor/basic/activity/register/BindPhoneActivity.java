/*
 * Binds a mobile number to the current account using a verification code, then sends the user on
 * to the next registration step. Two CodeEditLayout rows hold the number with its area code and
 * the code. Text-change streams enable the send-code and bind buttons only while their inputs are
 * non-empty. Pressing send-code calls loginWithToken, and calls submitBinding either on success or
 * after the user confirms taking over a number bound elsewhere (server code 505). Pressing bind
 * posts mobile, countryCode and code through updateMobile and, on success, picks the next screen
 * from the user's certStatus before finishing.
 */
package com.ralvalor.basic.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.ApiResponse;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.bean.Area;
import com.ralvalor.basic.widget.CodeEditLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BasicBusinessActivity implements CodeEditLayout.OnSendCodeClickListener {
    @BindView(R.id.bind_phone_mobile_edit_layout)
    CodeEditLayout mobileEditLayout;
    @BindView(R.id.bind_phone_code_edit_layout)
    CodeEditLayout vCodeEditLayout;
    @BindView(R.id.bind_phone_verify)
    Button btnBind;

    /**
     * Repository for all three network calls. It is created in onCreate, so the click handlers
     * depend on onCreate having run.
     */
    AccountRepository bindApi;

    @OnClick(R.id.bind_phone_verify)
    public void bindPhone() {
        String mobileNumber = getPhoneNumber();
        String code = getVerifyCode();

        if (TextUtils.isEmpty(mobileNumber)) {
            showToast(getString(R.string.register_message_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.base_message_code_empty));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("countryCode", getAreaCode2());
        params.put("code", code);
        bindApi.updateMobile(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject value) {
                    super.onNext(value);
                    // A certStatus of -1 opens RealNameVerifiedActivity with false, and 0 opens
                    // ApplyAnchorPageActivity. Any other value opens SampleResultActivity. For
                    // example, certStatus 0 leads to the anchor application page. Every branch
                    // then finishes this activity.
                    int certStatus = UserSession.getInstance().getUserInfo().getCertStatus();
                    if (certStatus == -1) {
                        RealNameVerifiedActivity.start(BindPhoneActivity.this, false);
                    } else if (certStatus == 0) {
                        Intent intent = new Intent();
                        intent.setClass(BindPhoneActivity.this, ApplyAnchorPageActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(BindPhoneActivity.this, SampleResultActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showToast(e.getMessage());
                    // The view field is copied and null-checked before the reset because the bound
                    // field may already have been cleared.
                    CodeEditLayout editLayout = vCodeEditLayout;
                    if (editLayout != null) {
                        editLayout.resetSendCodeBtn();
                    }
                }
            });
    }

    private boolean isMobileValid(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence);
    }

    private boolean isCodeValid(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence);
    }

    private String getPhoneNumber() {
        return mobileEditLayout.getEditText();
    }

    private String getAreaCode2() {
        return mobileEditLayout.getAreaCode();
    }

    private String getVerifyCode() {
        return vCodeEditLayout.getEditText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. The Area read from selectArea updates the area code shown in
        // the mobile row, which is later sent as countryCode.
        if (resultCode == RESULT_OK) {
            Area area = (Area) data.getSerializableExtra("selectArea");
            CodeEditLayout editLayout = mobileEditLayout;
            if (editLayout != null) {
                editLayout.setAreaCode(area);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setTitleRes(R.string.register_bind_phone);
        bindApi = new AccountRepository();
        setupInputValidation();
    }

    /**
     * combineLatest needs a value from both streams, and textChanges emits the current text on
     * subscribe, so the bind button gets a state at once. Example: with a number filled in and the
     * code empty, the result is true && false, so bind stays disabled while send-code is enabled.
     */
    private void setupInputValidation() {
        vCodeEditLayout.setOnClickSendCodeBtnListener(this);
        Observable<CharSequence> mobileObservable = RxTextView.textChanges(mobileEditLayout.getEditTextView());
        Observable<CharSequence> codeObservable = RxTextView.textChanges(vCodeEditLayout.getEditTextView());

        Observable.combineLatest(mobileObservable, codeObservable, (b1, b2) -> isMobileValid(b1) && isCodeValid(b2))
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    btnBind.setEnabled(b);
                }
            });

        // A separate subscription to the mobile stream that alone drives the send-code button.
        mobileObservable.subscribe(charSequence -> {
            if (isMobileValid(charSequence)) {
                vCodeEditLayout.setSendCodeBtnEnabled(true);
            } else {
                vCodeEditLayout.setSendCodeBtnEnabled(false);
            }
        });
    }

    @Override
    public void onClickSendCodeBtn(View sendVCodeBtn) {
        // Number and area code are read at click time, and the success path reads them again.
        // Edits made during the request therefore change what submitBinding sends.
        bindApi.loginWithToken(getPhoneNumber(), getAreaCode2())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject value) {
                    super.onNext(value);
                    submitBinding(getPhoneNumber(), getAreaCode2());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (e instanceof ApiException) {
                        // 505: 手机号已被其他账号绑定
                        if (((ApiException) e).code == 505) {
                            try {
                                JSONObject data = new JSONObject(((ApiException) e).getResponseBody().data);
                                showAccountBoundDialog(data.getString("nickname"));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                    // Runs for every error, including errors that are not an ApiException and
                    // therefore show no toast.
                    CodeEditLayout editLayout = vCodeEditLayout;
                    if (editLayout != null) {
                        editLayout.resetSendCodeBtn();
                    }
                }
            });
    }

    /**
     * Shows the nickname of the other account. The positive button calls submitBinding with the
     * current inputs, and the negative one only closes the dialog.
     */
    private void showAccountBoundDialog(String nickname) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(String.format("该手机号码已绑定示例账号%s,若继续操作,将解除与原账号的绑定", nickname));
        dialog.setPositiveButton("继续绑定", (d, w) -> {
            submitBinding(getPhoneNumber(), getAreaCode2());
            d.cancel();
        });
        dialog.setNegativeButton(R.string.base_cancel, (d, w) -> d.cancel());
        dialog.show();
    }

    /**
     * On success it only toasts the server message; unlike bindPhone, it neither navigates nor
     * finishes.
     */
    private void submitBinding(String phoneNum, String areaCode) {
        bindApi.loginWithPhone(phoneNum, areaCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<ApiResponse>() {
                @Override
                public void onNext(ApiResponse value) {
                    super.onNext(value);
                    showToast(value.message);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showToast(e.getMessage());
                    CodeEditLayout editLayout = vCodeEditLayout;
                    if (editLayout != null) {
                        editLayout.resetSendCodeBtn();
                    }
                }
            });
    }

}
