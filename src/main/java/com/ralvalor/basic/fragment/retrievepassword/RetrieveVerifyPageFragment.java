/*
 * Second step of password retrieval: shows the address for the chosen channel and lets the user
 * request a code through the CodeEditLayout's send button. The entered code is then submitted with
 * findpwdKey and type via getVerifyCode. A successful check stores the returned identityKey in the
 * arguments bundle and posts that same bundle as a PageEvent of type 2 on the default EventBus.
 * All requests run on the io scheduler, deliver on the main thread and are bound to the fragment
 * lifecycle.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.basic.R;
import com.ralvalor.basic.base.BaseFragment;
import com.ralvalor.basic.event.PageEvent;
import com.ralvalor.basic.service.UserApi;
import com.ralvalor.basic.util.Validator;
import com.ralvalor.basic.widget.CodeEditLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RetrieveVerifyPageFragment extends BaseFragment {

    @BindView(R.id.retrieve_verify_type_address)
    TextView tvType;
    @BindView(R.id.retrieve_verify_code)
    CodeEditLayout celCode;

    /**
     * The fragment's arguments, holding findpwdKey, type and the addresses; both requests return
     * early while it is null.
     */
    Bundle arguments;
    UserApi service;

    public static RetrieveVerifyPageFragment newInstance(UserApi service, Bundle bundle) {
        RetrieveVerifyPageFragment instance = new RetrieveVerifyPageFragment();
        instance.service = service;
        instance.setArguments(bundle);
        return instance;
    }

    private boolean validateCode() {
        if (Validator.isBlank(getCode())) {
            showToast(getString(R.string.base_message_code_empty));
            return false;
        }
        return true;
    }

    private String getCode() {
        String text = celCode.getEditText();
        return text != null ? text : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_page_verify;
    }

    @Override
    public void initViews() {
        // A fragment that the system recreates after a configuration change has no service yet.
        if (service == null) {
            service = UserApi.ApiFactory.create();
        }
        arguments = getArguments();
        if (arguments != null) {
            // the chosen type ("email" or "mobile") is also the key of its address
            String type = arguments.getString("type", "");
            tvType.setText(arguments.getString(type, ""));
        }
        // The send button triggers sendCode, which asks for a code and sends no code parameter.
        celCode.setOnClickSendCodeBtnListener(new CodeEditLayout.OnSendCodeClickListener() {
            @Override
            public void onClickSendCodeBtn(View view) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        if (arguments == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("findpwdKey", arguments.getString("findpwdKey", ""));
        params.put("type", arguments.getString("type", ""));

        service.getVerifyCode(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Nothing is done on success beyond ApiObserver's default handling.
                super.onNext(jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the send button is reset, so the user can ask for a code again.
                celCode.resetSendCodeBtn();
                showToast(e.getMessage());
            }
        });
    }

    @OnClick
    public void checkVerifyCode() {
        // Only a blank code is rejected locally; whether the code is correct is left to the
        // server.
        if (!validateCode()) {
            return;
        }
        if (arguments == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("findpwdKey", arguments.getString("findpwdKey", ""));
        params.put("code", getCode());
        // This uses the same endpoint as sendCode and differs by the extra code parameter.
        params.put("type", arguments.getString("type", ""));

        service.getVerifyCode(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // Writing into arguments changes the same Bundle that getArguments returns, and
                // the event then carries it with identityKey added.
                arguments.putString("identityKey", jsonObject.optString("identityKey"));
                PageEvent verifyEvent = new PageEvent(2, arguments);
                EventBus.getDefault().post(verifyEvent);
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only ApiObserver's default handling; no toast is shown here.
                super.onError(e);
            }
        });
    }
}
