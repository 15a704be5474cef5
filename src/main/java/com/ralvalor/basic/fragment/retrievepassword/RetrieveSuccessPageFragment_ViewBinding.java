/*
 * Binds RetrieveSuccessPageFragment's re-login button to its reLogin method through a debouncing
 * click listener, and unbind removes that listener.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;

public class RetrieveSuccessPageFragment_ViewBinding implements Unbinder {
    private RetrieveSuccessPageFragment target;

    private View reLoginButton;

    public RetrieveSuccessPageFragment_ViewBinding(RetrieveSuccessPageFragment fragment, View view) {
        target = fragment;
        View view1 = Utils.findRequiredView(view, R.id.retrieve_success_button, "method 'reLogin'");
        reLoginButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.reLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the button is held here, so unbind clears the listener and the target without
        // touching any fragment field; a second call throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        reLoginButton.setOnClickListener(null);
        reLoginButton = null;
    }
}
