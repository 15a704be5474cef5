/*
 * Binds RetrieveSetupPageFragment to its layout. Both password fields are looked up as required
 * CodeEditLayouts, and clicks on the submit button go to onSubmit through a debouncing listener.
 * unbind nulls those fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.CodeEditLayout;

public class RetrieveSetupPageFragment_ViewBinding implements Unbinder {
    private RetrieveSetupPageFragment target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View submitButton;

    public RetrieveSetupPageFragment_ViewBinding(RetrieveSetupPageFragment fragment, View view) {
        target = fragment;
        fragment.newPassword = Utils.findRequiredViewAsType(view, R.id.retrieve_setup_password, "field 'newPassword'", CodeEditLayout.class);
        fragment.confirmPassword = Utils.findRequiredViewAsType(view, R.id.retrieve_setup_password2, "field 'confirmPassword'", CodeEditLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.retrieve_setup_submit, "method 'onSubmit'");
        submitButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, and that is what makes a repeated unbind throw.
        RetrieveSetupPageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPassword = null;
        target.confirmPassword = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
