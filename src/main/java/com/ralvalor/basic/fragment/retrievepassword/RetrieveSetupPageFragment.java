/*
 * Third step of password retrieval: the user enters and confirms a new password, and onSubmit
 * sends it through resetPassword together with the identityKey from the arguments. On success it
 * posts a PageEvent of type 3 with no bundle on the default EventBus; on failure it shows the
 * error message. The request runs on the io scheduler, returns on the main thread and is tied to
 * the fragment lifecycle.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.os.Bundle;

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

public class RetrieveSetupPageFragment extends BaseFragment {

    @BindView(R.id.retrieve_setup_password)
    CodeEditLayout newPassword;
    @BindView(R.id.retrieve_setup_password2)
    CodeEditLayout confirmPassword;

    /**
     * Copied from getArguments in initViews; onSubmit does nothing while it is null.
     */
    Bundle arguments;
    UserApi service;

    public static RetrieveSetupPageFragment newInstance(UserApi service, Bundle bundle) {
        RetrieveSetupPageFragment instance = new RetrieveSetupPageFragment();
        instance.service = service;
        instance.setArguments(bundle);
        return instance;
    }

    private boolean validateInput() {
        String password = readText(newPassword);
        String password2 = readText(confirmPassword);
        // Each entry must pass the format check on its own before the two are compared, so the
        // mismatch message appears only when both are well-formed.
        if (!Validator.isValidPassword(password)) {
            showToast(getString(R.string.base_message_password_error));
            return false;
        }
        if (!Validator.isValidPassword(password2)) {
            showToast(getString(R.string.base_message_password_error));
            return false;
        }
        if (!password.equals(password2)) {
            showToast(getString(R.string.retrieve_setup_password_dif));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_page_setup;
    }

    @Override
    public void initViews() {
        // A fragment that the system recreates after a configuration change has no service yet.
        if (service == null) {
            service = UserApi.ApiFactory.create();
        }
        arguments = getArguments();
    }

    @OnClick
    public void onSubmit() {
        if (!validateInput()) {
            return;

        }
        // Without arguments there is no identityKey to send, so the submit is dropped silently
        // even after validation passes.
        if (arguments == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // RetrieveVerifyPageFragment writes identityKey into the bundle it posts; if this bundle
        // lacks the key, an empty string is sent.
        params.put("identityKey", arguments.getString("identityKey", ""));
        params.put("password", readText(newPassword));
        params.put("confirm_password", readText(confirmPassword));

        service.resetPassword(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                EventBus.getDefault().post(new PageEvent(3, null));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Turns a null from getEditText into an empty string, which keeps the equals call in
     * validateInput from failing on null.
     */
    private String readText(CodeEditLayout editLayout) {
        String text = editLayout.getEditText();
        return text != null ? text : "";
    }
}
