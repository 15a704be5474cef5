/*
 * Startup screen that holds the app until the user consents to the privacy terms, grants
 * permissions and passes a login check. onCreate compares the stored "RALVALOR_VERSION" preference
 * with Config.VERSION_NAME. If they differ, it runs the three-stage consent dialog chain; if they
 * match, it goes straight to initAfterPermissions. Accepting stage one stores the version and also
 * goes on to initAfterPermissions. That method keeps requesting the four permissions until all are
 * held, then sets up the SDKs and caches and calls checkLoginState. checkLoginState routes to the
 * page presenter or to the login screen and finishes this activity.
 */
package com.ralvalor.anchortool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.anchortooldemo.R;
import com.teltaria.framework.activity.BaseRalvalorActivity;
import com.teltaria.framework.bus.EventBus2;
import com.teltaria.framework.common.DisplayUtils;
import com.teltaria.framework.dialog.Dialogs;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.g.PermissionListener;
import com.teltaria.framework.g.PermissionRequest;
import com.teltaria.framework.g.PermissionUtil;
import com.teltaria.framework.h.PreferencesFactory;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.receiver.NetWorkStateReceiver;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.LiveRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LaunchActivity extends BaseRalvalorActivity {

    /**
     * Stays null until initAfterPermissions reaches its all-permissions-held branch, and
     * checkLoginState relies on it being set there first.
     */
    AccountRepository userService;

    /**
     * Stage 1 asks for consent, stage 2 offers to view the terms again and stage 3 offers to quit;
     * any other index gives an empty message and empty button labels. A negative press moves 1 to
     * 2 and 2 to 3, and at 3 it finishes and exits the process. A positive press at stage 2 or 3
     * returns to stage 1, and only a positive press at stage 1 records consent.
     */
    private void showPrivacyDialog(final int index) {
        String title = getResources().getString(R.string.privacy_policy_dialog_title);
        String message = "";
        String positiveText = "";
        String negativeText = "";
        switch (index) {
            case 1:
                message = getResources().getString(R.string.privacy_policy_dialog_message_1);
                positiveText = "同意";
                negativeText = "不同意";
                break;
            case 2:
                message = getResources().getString(R.string.privacy_policy_dialog_message_2);
                positiveText = "查看协议";
                negativeText = "仍不同意";
                break;
            case 3:
                message = getResources().getString(R.string.privacy_policy_dialog_message_3);
                positiveText = "查看协议";
                negativeText = "退出应用";
                break;
            default:
                break;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        // The link covers only the first occurrence of the phrase: the start comes from indexOf
        // and the end is start plus the phrase length, so a phrase at offset 10 gives the span 10
        // to 18.
        if(message.contains("《隐私保护政策》")){
            ssb.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                            intent.putExtra("title", getString(R.string.setting_item_privacy));
                            intent.putExtra("url", ApiUrls.getPrivacyUrl());
                            startActivity(intent);

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // super is not called, so the default link styling is skipped and only
                            // the color is applied.
                            ds.setColor(ContextCompat.getColor(LaunchActivity.this,R.color.lv_A_main_color));
                        }
                    }, message.indexOf("《隐私保护政策》"),
                    message.indexOf("《隐私保护政策》")+"《隐私保护政策》".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This check is independent of the one above, so one message can carry both the privacy
        // link and the agreement link.
        if(message.contains("《用户协议》")){
            ssb.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                            intent.putExtra("title", getString(R.string.setting_item_protocol));
                            intent.putExtra("url", ApiUrls.getAgreementUrl());
                            startActivity(intent);

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(LaunchActivity.this,R.color.lv_A_main_color));
                        }
                    }, message.indexOf("《用户协议》"),
                    message.indexOf("《用户协议》")+"《用户协议》".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Dialogs.Builder builder = new Dialogs.Builder(this);
        builder.setTitle(title);
        builder.setMessage(ssb);
        builder.setPositiveButton(positiveText,(dialog, which) -> {
            if(index == 1) {
                // Saving the current version name means a later VERSION_NAME change makes onCreate
                // show the consent chain again.
                PreferencesFactory.getDefault().putString("RALVALOR_VERSION", Config.VERSION_NAME);
                initAfterPermissions();
                dialog.dismiss();
            }else{
                showPrivacyDialog(1);
                dialog.dismiss();
            }
         });

        builder.setNegativeButton(negativeText,(dialog, which) -> {
            switch (index) {
                case 1:
                    showPrivacyDialog(2);
                    dialog.dismiss();
                    break;
                case 2:
                    showPrivacyDialog(3);
                    dialog.dismiss();
                    break;
                case 3:
                    dialog.dismiss();
                    finish();
                    System.exit(0);
                    break;
                default:
                    break;
            }
        });
        // The message holds ClickableSpans, so it must accept clicks for the two links to open
        // WebViewActivity.
        builder.setMessageClickable(true);
        // Not cancelable, so back or an outside tap cannot skip consent; only the two buttons
        // close the dialog.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The request is cut off after 4 seconds, and a timeout reaches onError like any other
     * failure, which clears the stored user info and opens login. bindToLifecycle stops delivery
     * once this activity is destroyed. Both paths call finish, so the launch screen never stays
     * behind the next screen.
     */
    private void checkLoginState() {
        // get user info
        userService.fetchUserInfo()
                .timeout(4L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo response) {
                        super.onNext(response);
                        // Only anchor accounts go on to the presenter; any other account is sent
                        // back to login.
                        if (response.isAnchor()) {
                            EventBus2.get(PagePresenter.class)
                                    .onAttach(LaunchActivity.this);
                        } else {
                            LoginActivity.start(LaunchActivity.this);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userService.clearUserInfo();
                        LoginActivity.start(LaunchActivity.this);
                        finish();
                    }
                });
    }

    /**
     * Recursive until everything is granted: onGranted calls this method again so all four
     * permissions are checked afresh, and the denial dialog's positive button also calls it again.
     * The else branch initializes in a fixed order, and checkLoginState comes last because it uses
     * the userService created first.
     */
    private void initAfterPermissions() {
        if (!PermissionUtil.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)) {
            // request the missing permissions first
            PermissionRequest permissionRequest = PermissionUtil.newRequest();
            permissionRequest.addStoragePermissions();
            permissionRequest.addCameraPermission();
            permissionRequest.addPhonePermission();
            // The system result arrives in onRequestPermissionsResult, which hands it to
            // PermissionUtil.handleCallback.
            permissionRequest.request(this, new PermissionListener() {
                @Override
                public void onGranted() {
                    initAfterPermissions();
                }

                @Override
                public void onDenied() {
                    showPermissionDialog(LaunchActivity.this);
                }
            });
        } else {
            // Must be assigned before checkLoginState below, which calls fetchUserInfo on it.
            userService = new AccountRepository();
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
            Config.init(getApplicationContext());
            AnalyticsHelper.initSdk(getApplicationContext());
            DeviceInfoTools.getInstance().init(LaunchActivity.this);
            NetWorkStateReceiver.register(this);
            LiveRepository.getInstance().cacheMedals();
            LiveRepository.getInstance().cacheFansMedals();
            LiveRepository.getInstance().syncEmotPackages();
            checkLoginState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launched again while the task is already running: just close
        if ((getIntent().getFlags() & 0x400000) != 0) {
            // Returning here skips setContentView and all consent, permission and login handling.
            finish();
            return;
        }
        setContentView(R.layout.activity_launch_layout);
        //取得屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //判断屏幕为全面屏
        if ( (float)dm.heightPixels/ (float)dm.widthPixels>=2.0f) {
            // A height-to-width ratio of at least 2.0 counts as a tall screen; for example
            // 1080x2160 gives 2.0 and qualifies, while 1080x1920 gives about 1.78 and does not.
            // Tall screens get the icon pushed down by a 150dp top margin.
            ViewGroup.LayoutParams iconParams = findView(R.id.iv_icon).getLayoutParams();
            // Margins can only be set when the parent gives the icon margin-capable layout params;
            // otherwise the layout is left as it is.
            if(iconParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) iconParams).setMargins(0,DisplayUtils.dpToPx(150.0F),0,0);
                findView(R.id.iv_icon).setLayoutParams(iconParams);
            }
        }

        Log.v("devuser","AppPreferences.getSettings()"+(PreferencesFactory.getDefault()==null));
        // A differing stored version means consent was not yet given for this version, so the
        // chain starts at stage 1.
        if (!PreferencesFactory.getDefault().getString("RALVALOR_VERSION").equals(Config.VERSION_NAME)) {
            showPrivacyDialog(1);
        } else {
            initAfterPermissions();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the PermissionListener passed in initAfterPermissions would
        // never get its result.
        PermissionUtil.handleCallback(this, requestCode, permissions, grantResults);
    }

    /**
     * The positive button runs initAfterPermissions again, which requests any missing permissions
     * once more. The negative button casts context to Activity and finishes it, so callers must
     * pass an Activity.
     */
    private void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.launcher_permission_denied_prompt).
                setPositiveButton(R.string.base_settings, (dialog, id) -> initAfterPermissions()).
                setNegativeButton(R.string.base_cancel, (dialog, id) -> {
                    ((Activity) context).finish();
                    dialog.dismiss();
                });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
