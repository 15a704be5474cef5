/*
 * Collects a name and an ID card number, checks that neither is blank, and sends them with one of
 * two requests chosen by the isArtificial extra. The request runs on the IO scheduler, answers on
 * the main thread, and is tied to the screen's lifecycle. Manual review goes straight to the
 * result screen. Online certification opens the returned page, waits for it in onActivityResult,
 * then shows the result screen and finishes this one.
 */
package com.ralvalor.basic.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.service.UserApi;
import com.ralvalor.basic.util.Validator;
import com.ralvalor.basic.widget.CodeEditLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Real-name certification: name and ID card number. Online ("isArtificial" false) the server
 * answers a certification page, opened in a WebViewActivity; manual review sends the data for a
 * person to check. Both end on SampleResultActivity.
 */
public class RealNameVerifiedActivity extends BasicBusinessActivity {
    /**
     * Request code that pairs the certification page's return with onActivityResult.
     */
    private static final int REQUEST_CERT_PAGE = 1;

    CodeEditLayout celName;
    CodeEditLayout celIdCard;
    /**
     * Set once in onCreate from the extra, default false; it decides the title, whether the
     * manual-review link shows, and which request is sent.
     */
    boolean isArtificial;

    public static void start(Context context, boolean isArtificial) {
        Intent intent = new Intent(context, RealNameVerifiedActivity.class);
        intent.putExtra("isArtificial", isArtificial);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_verified);
        isArtificial = getIntent().getBooleanExtra("isArtificial", false);
        setTitleRes(isArtificial ? R.string.verified_artificial : R.string.verified_real_name);
        celName = findViewById(R.id.cel_name);
        celIdCard = findViewById(R.id.cel_id_card);
        findViewById(R.id.bt_verify).setOnClickListener(v -> onVerifyClick());
        View artificial = findViewById(R.id.tv_artificial_verified);
        // The link to manual review is only offered on the online form, so it is hidden on the
        // manual one.
        artificial.setVisibility(isArtificial ? View.GONE : View.VISIBLE);
        // Switches to the manual-review form and finishes this screen, so going back does not
        // return to the online form.
        artificial.setOnClickListener(v -> {
            Intent intent = new Intent(this, PersonalInformationActivity.class);
            intent.putExtra("isArtificial", true);
            startActivity(intent);
            finish();
        });
    }

    void onVerifyClick() {
        String name = celName.getEditText();
        String idCardNo = celIdCard.getEditText();
        // Both fields must be non-blank; the values are trimmed only when sent, after this check.
        if (Validator.isBlank(name) || Validator.isBlank(idCardNo)) {
            showToast(getString(R.string.verified_name_hint));
            return;
        }
        UserApi api = UserApi.ApiFactory.create();
        Observable<JSONObject> request;
        if (isArtificial) {
            Map<String, Object> params = new HashMap<>();
            params.put("idCardName", name.trim());
            params.put("idCardNo", idCardNo.trim());
            request = api.getCertData(params);
        } else {
            request = api.getCertUrl(name.trim(), idCardNo.trim(), null);
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        super.onNext(object);
                        // Manual review ignores the answer body and goes straight to the result
                        // screen.
                        if (isArtificial) {
                            showResult();
                            return;
                        }
                        Intent intent = new Intent(RealNameVerifiedActivity.this, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.verified_real_name));
                        // optString returns an empty string, not null, when the answer has no url
                        // key.
                        intent.putExtra("url", object.optString("url"));
                        intent.putExtra("showShare", false);
                        // Started for a result, so leaving the page by any means comes back
                        // through onActivityResult below.
                        startActivityForResult(intent, REQUEST_CERT_PAGE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show their message and leave the form open for another try.
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The certification page was left, passed or not: the result screen asks the server.
        if (requestCode == REQUEST_CERT_PAGE) {
            showResult();
        }
    }

    /**
     * Replaces this screen with the result screen; both paths end here.
     */
    private void showResult() {
        startActivity(new Intent(this, SampleResultActivity.class));
        finish();
    }
}
