/*
 * Login screen for password sign-in and third-party sign-in with QQ, Weibo and WeChat through the
 * UMeng share SDK. Both paths first require the agreement checkbox to be selected. They then log
 * in through AccountRepository on an io thread and deliver a UserInfo on the main thread. An
 * anchor account attaches PagePresenter and finishes; any other account goes to checkLoginStatus,
 * which either finishes or shows a dialog whose positive button opens the next registration step
 * chosen by navigateAfterLogin. The rule text under the form carries two clickable spans that open
 * the protocol and privacy pages in WebViewActivity.
 */
package com.ralvalor.basic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.bus.EventBus2;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.google.android.material.textfield.TextInputEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.register.ApplyAnchorPageActivity;
import com.ralvalor.basic.activity.register.BindPhoneActivity;
import com.ralvalor.basic.activity.register.RealNameVerifiedActivity;
import com.ralvalor.basic.activity.register.RegisterAccountActivity;
import com.ralvalor.basic.activity.register.SampleResultActivity;
import com.ralvalor.basic.bean.AuthInfo;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BasicBusinessActivity {

    AccountRepository loginRepository;
    UMShareAPI shareApi;
    /**
     * Starts as the session's stored profile and is replaced by each successful login;
     * navigateAfterLogin reads it.
     */
    UserInfo userInfo;

    @BindView(R.id.account_input)
    TextInputEditText accountInput;
    @BindView(R.id.password_input)
    TextInputEditText passwordInput;
    @BindView(R.id.registry_phone_rule)
    TextView tvRule;
    @BindView(R.id.check_view)
    ImageView checkView;
    private ProgressDialog progressDialog;

    /**
     * Picks the next screen in a fixed order. A missing bound phone number wins over any cert
     * status; then certStatus 0 goes to the anchor application, -1 to real-name verification, and
     * every other value to the result page.
     */
    private void navigateAfterLogin() {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(userInfo.getBindMobile())) {
            intent.setClass(this, BindPhoneActivity.class);
        } else if (userInfo.getCertStatus() == 0) {
            intent.setClass(this, ApplyAnchorPageActivity.class);
        } else if (userInfo.getCertStatus() == -1) {
            intent.setClass(this, RealNameVerifiedActivity.class);
        } else {
            intent.setClass(this, SampleResultActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Skipped while the activity is finishing. The field is cleared only after an actual dismiss,
     * so a dialog that is not showing stays referenced.
     */
    private void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getWindow() != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Needs ButterKnife.bind to have run first, because it touches the bound views. The agreement
     * checkbox starts unselected, and its selected state is what onLogin and onThirdLoginClick
     * check.
     */
    private void initViews() {
        loginRepository = new AccountRepository();
        userInfo = UserSession.getInstance().getUserInfo();
        AuthInfo authInfo = UserSession.getInstance().getAuthInfo();
        shareApi = UMShareAPI.get(this);
        // Prefills the account field from the stored auth info.
        accountInput.setText(authInfo.getZQAccount());
        checkView.setSelected(false);
        checkView.setOnClickListener(v -> {
            if (checkView.isSelected()) {
                checkView.setSelected(false);
            } else {
                checkView.setSelected(true);
            }
        });
    }

    /**
     * The span offsets are fixed character positions in the registry_login_rule string. Characters
     * 6 to 12 open the protocol page, and 13 up to three characters before the end open the
     * privacy page. Any change or translation of that string must keep those positions.
     */
    private void setupRuleText() {
        String text = getResources().getString(R.string.registry_login_rule);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        //部分设置下划线
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                onProtocol(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.lv_A_main_color));
                ds.setUnderlineText(true);
            }
        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                onPrivacy(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.lv_A_main_color));
                ds.setUnderlineText(true);

            }
        }, 13, text.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRule.setText(style);
        // LinkMovementMethod is what lets the ClickableSpans react to taps.
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called for non-anchor accounts after login. A missing status field counts as 1. Status 1 or
     * 3 attaches PagePresenter and closes the screen; any other status shows the apply dialog with
     * that value.
     */
    private void checkLoginStatus() {
        loginRepository.fetchProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        int status = jsonObject.optInt("status", 1);
                        if (status == 1 || status == 3) {
                            EventBus2.get(PagePresenter.class).onAttach(LoginActivity.this);
                            finish();
                        } else {
                            showApplyDialog(status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every ApiException ends in showApplyDialog(4), and only codes other than
                        // -1005 also toast the message. Errors that are not ApiException only
                        // toast.
                        if (e instanceof ApiException) {
                            if (((ApiException) e).code == -1005) {
                                showApplyDialog(4);
                            } else {
                                showApplyDialog(4);
                                showToast(e.getMessage());
                            }
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates a new non-cancelable dialog on each call and replaces the field;
     * dismissProgressDialog closes only the one currently referenced.
     */
    private void showProgressDialog() {
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getString(R.string.login_room));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which handles the return from the third-party
        // authorization screen started in onThirdLoginClick.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView also runs initNavigationBar in the base class. ButterKnife.bind must
        // follow it so the bound views exist, and initViews must come before anything that reads
        // loginRepository or shareApi.
        setContentView(R.layout.activity_login_layout);
        ButterKnife.bind(this);
        initViews();
        setupRuleText();
    }


    @Override
    protected void onDestroy() {
        // Cancels the captcha step through RequestParamsBuilder.CaptchaManager before the base
        // teardown.
        RequestParamsBuilder.CaptchaManager.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_login)
    public void onLogin() {
        // Checks run in order: agreement, then empty account, then empty password. Each failure
        // shows a toast and stops.
        if (!checkView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
            return;
        }
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            showToast("密码不能为空");
            return;
        }

        // The captcha step emits a parameter map. The trimmed account and password are added to it
        // and passed to loginAndStore on an io thread, and the result is observed on the main
        // thread with bindToLifecycle applied.
        RequestParamsBuilder.CaptchaManager.verify(this)
                .observeOn(Schedulers.io())
                .flatMap(map -> {
                    map.put("account", accountInput.getText().toString().trim());
                    map.put("password", passwordInput.getText().toString().trim());
                    return loginRepository.loginAndStore(map);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        LoginActivity.this.userInfo = userInfo;
                        // Anchors are done here; other accounts need the profile status check
                        // before leaving this screen.
                        if (userInfo.isAnchor()) {
                            EventBus2.get(PagePresenter.class).onAttach(LoginActivity.this);
                            finish();
                        } else {
                            checkLoginStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isNetworkError(e)) {
                            showToast("网络出错");
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

    public void onPrivacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.getPrivacyUrl());
        startActivity(intent);
    }

    public void onProtocol(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.getAgreementUrl());
        startActivity(intent);
    }

    @OnClick(R.id.tv_new_user_register)
    public void onRegisterClick() {
        // Logs the analytics event before opening registration; the retrieve-password click below
        // follows the same pattern.
        AnalyticsHelper.onEvent("app_livetool_click_count_becomehost", null);
        Intent intent = new Intent();
        intent.setClass(this, RegisterAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_retrieve_password)
    public void onRetrieveClick() {
        AnalyticsHelper.onEvent("app_livetool_click_count_retrieve_password", null);
        Intent intent = new Intent();
        intent.setClass(this, RetrievePasswordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.iv_QQ_Login, R.id.iv_WeiBo_Login, R.id.iv_WeiXin_Login})
    public void onThirdLoginClick(View view) {

        // QQ is only the initial value. Each of the three bound ids overwrites it after confirming
        // that the matching app is installed.
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;

        if (!checkView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
            return;
        }
        if (view.getId() == R.id.iv_QQ_Login) {
            platform = SHARE_MEDIA.QQ;
            if (!shareApi.isInstall(this, platform)) {
                showToast("您还没有安装QQ");
                return;
            }
        } else if (view.getId() == R.id.iv_WeiBo_Login) {
            platform = SHARE_MEDIA.SINA;
            if (!shareApi.isInstall(this, platform)) {
                showToast("您还没有安装微博");
                return;
            }
        } else if (view.getId() == R.id.iv_WeiXin_Login) {
            platform = SHARE_MEDIA.WEIXIN;
            if (!shareApi.isInstall(this, platform)) {
                showToast("您还没有安装微信");
                return;
            }
        }


        shareApi.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(final SHARE_MEDIA platform, int i, Map<String, String> map) {
                String token = map.get("access_token");
                String unionId = map.get("uid");
                String openId = map.get("openid");
                // Sina identifies the user by uid. For the other platforms the openid replaces it,
                // so the repository receives openid as unionId.
                if (SHARE_MEDIA.SINA != platform) {
                    unionId = openId;
                }
                loginRepository.loginWithThirdParty(platform, unionId, token)
                        .doOnSubscribe((Consumer<Disposable>) disposable -> LoginActivity.this.runOnUiThread(LoginActivity.this::showProgressDialog))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                super.onNext(userInfo);
                                LoginActivity.this.userInfo = userInfo;
                                dismissProgressDialog();
                                AnalyticsHelper.onEvent("app_livetool_click_count_threelogin", null);
                                if (userInfo.isAnchor()) {
                                    EventBus2.get(PagePresenter.class).onAttach(LoginActivity.this);
                                    finish();
                                } else {
                                    checkLoginStatus();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissProgressDialog();
                                if (isNetworkError(e)) {
                                    showToast("网络出错");
                                } else {
                                    showToast(e.getMessage());
                                }
                                // A failed third-party login also clears the stored auth through
                                // the repository.
                                loginRepository.clearLocalAuth();

                            }
                        });
            }

            // SDK errors and cancellations show nothing to the user.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows a two-button dialog unless the activity is finishing. The positive button runs
     * navigateAfterLogin and closes the dialog; the negative button only closes it.
     */
    protected void showApplyDialog(int userStatsu) {
        if (isFinishing()) {
            return;
        }

        int title = R.string.apply_dialog_title;
        int msgId = R.string.anchor_apply;
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.apply_dialog_title);
        dialogBuilder.setMessage(title);
        dialogBuilder.setPositiveButton(msgId, (dialog, which) -> {
            if (msgId != R.string.base_sure) {
                navigateAfterLogin();
            }
            dialog.dismiss();
        });
        dialogBuilder.setNegativeButton(R.string.base_cancel, (dialog, which) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
