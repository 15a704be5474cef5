/*
 * First step of password retrieval: the user enters an account and the text of a captcha image. A
 * successful findPassword request posts a PageEvent of type 0 on the default EventBus, carrying
 * the keys the next steps need. The captcha image and its key come from getCaptcha and are kept in
 * verifyCode, so the key can be sent with the answer. Each network call runs on the io scheduler,
 * delivers on the main thread and is bound to the fragment lifecycle.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.basic.R;
import com.ralvalor.basic.base.BaseFragment;
import com.ralvalor.basic.bean.VerifyCodeBean;
import com.ralvalor.basic.event.PageEvent;
import com.ralvalor.basic.service.UserApi;
import com.ralvalor.basic.util.Validator;
import com.ralvalor.basic.widget.CodeEditLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RetrieveMainPageFragment extends BaseFragment {

    /**
     * Set by newInstance or created in initViews; refreshVerifyCode, which initViews calls, needs
     * it to be non-null.
     */
    UserApi service;
    @BindView(R.id.cel_account)
    CodeEditLayout celAccount;
    @BindView(R.id.cel_verify_code)
    CodeEditLayout celVerifyCode;
    @BindView(R.id.fi_verify_code)
    FrescoImage fiVerifyCode;
    /**
     * Latest captcha response. It is null until the first getCaptcha call succeeds, and while it
     * is null onNextClick omits captchaKey.
     */
    VerifyCodeBean verifyCode;
    /**
     * Account copied on a successful findPassword; onStart writes it back into the field whenever
     * the fragment starts again.
     */
    private String savedAccount;

    /**
     * service lives only in a field and is not part of the arguments bundle, so an instance that
     * the system recreates makes its own in initViews.
     */
    public static RetrieveMainPageFragment newInstance(UserApi service, Bundle bundle) {
        RetrieveMainPageFragment instance = new RetrieveMainPageFragment();
        instance.service = service;
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_main_page_layout;
    }

    @Override
    public void initViews() {
        // A fragment that the system recreates after a configuration change has no service yet.
        if (service == null) {
            service = UserApi.ApiFactory.create();
        }
        // Loads a captcha image as soon as the views exist. This runs once per fragment instance
        // because BaseFragment caches its root view.
        refreshVerifyCode();
    }

    /**
     * Checks in order: empty account, empty captcha, then account format via
     * Validator.isValidAccount(account, true). A toast is shown only for the first failure found.
     */
    private boolean validateInput() {
        String account = getAccount();
        String captcha = getCaptcha();
        if (Validator.isBlank(account)) {
            showToast(getString(R.string.retrieve_account_empty));
            return false;
        }
        if (Validator.isBlank(captcha)) {
            showToast(getString(R.string.retrieve_code_empty));
            return false;
        }
        if (!Validator.isValidAccount(account, true)) {
            showToast(getString(R.string.retrieve_account_error));
            return false;
        }
        if (!Validator.isNotBlank(captcha)) {
            showToast(getString(R.string.retrieve_code_error));
            return false;
        }
        return true;
    }

    /**
     * Null text from the layout becomes an empty string, so validation and the request never see
     * null.
     */
    private String getCaptcha() {
        String captcha = celVerifyCode.getEditText();
        return captcha != null ? captcha : "";
    }

    private String getAccount() {
        String text = celAccount.getEditText();
        return text != null ? text : "";
    }

    @OnClick
    public void onNextClick() {
        if (!validateInput()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("account", getAccount());
        params.put("captcha", getCaptcha());
        if (verifyCode != null) {
            params.put("captchaKey", verifyCode.getCaptchaKey());
        }
        // The response supplies findpwdKey plus the mobile and email on file. They go into a new
        // Bundle together with the account, and optString turns missing keys into empty strings.
        service.findPassword(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                String key = jsonObject.optString("findpwdKey");
                String mobile = jsonObject.optString("mobile");
                String email = jsonObject.optString("email");
                Bundle bundle = new Bundle();
                bundle.putString("findpwdKey", key);
                bundle.putString("mobile", mobile);
                bundle.putString("email", email);
                savedAccount = getAccount();
                bundle.putString("account", getAccount());
                // These bundle keys are the ones RetrieveWayPageFragment and
                // RetrieveVerifyPageFragment read from their arguments.
                PageEvent wayEvent = new PageEvent(0, bundle);
                EventBus.getDefault().post(wayEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e.getMessage());
                // A new captcha is fetched after any failure, so the next attempt uses a fresh
                // image and key rather than the ones just submitted.
                refreshVerifyCode();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart");
        // Only a non-empty saved account overwrites the field, so the user's text is left alone
        // until the first success.
        if (!TextUtils.isEmpty(savedAccount)) {
            celAccount.setEditText(savedAccount);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @OnClick
    public void refreshVerifyCode() {
        service.getCaptcha().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<VerifyCodeBean>() {
            @Override
            public void onNext(VerifyCodeBean code) {
                super.onNext(code);
                verifyCode = code;
                // The new key is stored before the image is shown, so a submit after this point
                // sends the key that matches the displayed image.
                fiVerifyCode.setImageURI(code.getImg());
            }

            @Override
            public void onError(Throwable e) {
                // Failures get only ApiObserver's default handling; the previous image and key
                // stay in place.
                super.onError(e);

            }
        });
    }



}
