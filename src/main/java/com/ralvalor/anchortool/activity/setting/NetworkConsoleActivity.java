/*
 * Runs a network diagnosis against the host of the suggest-upload URL and shows the log. Tapping
 * start clears the output and fetches the public/ip page. fetchPublicIp pulls two addresses out of
 * its code tags and hands them to toggleDiagnosis, which builds and executes an LDNetDiagnoService
 * with the app name, version, nickname and device id. The service reports back through
 * OnNetDiagnoUpdated, which appends each chunk to resultText, and OnNetDiagnoFinished, which shows
 * the final log and clears isOnDia. isOnDia gates the copy button, and onDestroy stops any service
 * still referenced.
 */
package com.ralvalor.anchortool.activity.setting;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.anchortooldemo.R;
import com.teltaria.framework.net.ApiObserver;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;
import com.ralvalor.anchortool.service.AppApi;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.Config;

/**
 * 网路诊断
 */

public class NetworkConsoleActivity extends BasicBusinessActivity implements View.OnClickListener, LDNetDiagnoListener {
    private TextView resultView;
    private TextView startButton;
    private TextView copyButton;

    private LDNetDiagnoService _netdiagnosisService;
    /**
     * Set in onCreate to the host part of ApiUrls.getSuggestUploadUrl(); this is the target handed
     * to the diagnosis service.
     */
    private String _dormain = "";    // 想要诊断的域名或ip

    private String resultText = "";  // 诊断结果
    /**
     * True from the start of a diagnosis until OnNetDiagnoFinished; while it is set the copy
     * button refuses to copy.
     */
    private boolean isOnDia = false;
    public String deviceId;
    public String nickname;
    private TelephonyManager telephonyManager;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_start_net_console:
                // Overwrites any previous result before the IP request; the diagnosis itself
                // starts only when that request answers.
                resultView.setText("   ");
                fetchPublicIp();
                break;

            case R.id.tv_copy_txt:
                if (!isOnDia) {
                    // isEmpty checks length only, so whitespace-only text such as the placeholder
                    // written on start passes this test.
                    if (TextUtils.isEmpty(resultView.getText())) {
                        Toast.makeText(this, "请先进行诊断!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(resultView.getText() + "");
                    Toast.makeText(this, "已经复制到剪切板!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请等诊断结束!", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    private void toggleDiagnosis(String ip, String publicIp) {
        if (!isOnDia) {  // 开始诊断
            resultText = "";
            // The "" + prefixes turn a null nickname or deviceId into the literal text null rather
            // than passing null; both stay null when phone-state permission is missing.
            _netdiagnosisService = new LDNetDiagnoService(getApplicationContext(), ip, publicIp, "StreamDeskApp", "" + getAppName(), ""
                    + Config.getVersionName(this), "  " + nickname, "" + deviceId, _dormain, "    ", "    ", "    ", "    ", this);
            _netdiagnosisService.setIfUseJNICTrace(true);
            _netdiagnosisService.execute();

            {
                resultView.setText("Traceroute with max 30 hops...");
            }
            startButton.setText("停止诊断");
            // The button stays disabled until OnNetDiagnoFinished re-enables it, so a run cannot
            // be restarted midway.
            startButton.setEnabled(false);
        } else {
            startButton.setText("开始诊断");
            _netdiagnosisService.cancel(true);
            _netdiagnosisService = null;
            startButton.setEnabled(true);
        }

        // Flipping at the end keeps the flag in step with whichever branch ran.
        isOnDia = !isOnDia;
    }

    private void fetchPublicIp() {
        AppApi AppService = AppApi.AppApiFactory.create();
        AppService.fetchUrl("public/ip").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<String>() {
            @Override
            public void onNext(String result) {
                // The first code pair gives ip and the last pair gives publicIp; 6 is the length
                // of the opening tag. For "<code>A</code><code>B</code>" this yields A and B, and
                // with a single pair both get the same value.
                int start = result.indexOf("<code>");
                int lastStart = result.lastIndexOf("<code>");
                int end = result.indexOf("</code>");
                int lastEnd = result.lastIndexOf("</code>");
                String ip = "ip未获取到", publicIp = "地址未获取到";
                // If any tag is missing, the placeholder texts are kept and the diagnosis still
                // starts.
                if (start != -1 && lastStart != -1 && end != -1 && lastEnd != -1) {
                    ip = result.substring(start + 6, end);
                    publicIp = result.substring(lastStart + 6, lastEnd);
                }
                toggleDiagnosis(ip, publicIp);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still starts the diagnosis, with empty addresses.
                toggleDiagnosis("", "");
            }
        });

    }

    // 诊断结束回调
    @Override
    public void OnNetDiagnoFinished(String log) {
        // The final log replaces the text accumulated by the update callback.
        resultView.setText(log);
        System.out.println("");

        startButton.setText("开始诊断");
        startButton.setEnabled(true);
        // The flag is cleared directly rather than through toggleDiagnosis, so
        // _netdiagnosisService keeps its reference and onDestroy still calls stopNetDialogsis on
        // it.
        isOnDia = false;
    }

    // 诊断信息回调
    @Override
    public void OnNetDiagnoUpdated(String log) {
        // Each update is appended, so the view shows the whole log so far.
        resultText = resultText + log;
        resultView.setText(resultText);
    }

    public String getAppName() {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = getApplicationContext().getPackageManager();
            ai = pm.getApplicationInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String appName = (String) pm.getApplicationLabel(ai);
        return appName;
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_console);

        setTitle2(("网络诊断"));

        startButton = (TextView) findViewById(R.id.tv_start_net_console);
        copyButton = (TextView) findViewById(R.id.tv_copy_txt);

        startButton.setOnClickListener(this);
        startButton.setEnabled(true);

        copyButton.setOnClickListener(this);
        resultView = (TextView) findViewById(R.id.text);

        _dormain = Uri.parse(ApiUrls.getSuggestUploadUrl()).getHost();

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, onCreate returns here and leaves deviceId and nickname null;
        // the buttons, result view and host are already set up, so a diagnosis can still run.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // getDeviceId can still throw SecurityException, which is caught and leaves deviceId
            // null.
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }

        nickname = UserSession.getInstance().getUserInfo().getNickname();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (_netdiagnosisService != null) {
            _netdiagnosisService.stopNetDialogsis();
        }
    }
}
