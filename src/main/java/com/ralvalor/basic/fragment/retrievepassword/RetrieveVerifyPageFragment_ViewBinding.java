/*
 * Binds RetrieveVerifyPageFragment to its layout. The address TextView and the code field are
 * assigned as required views, and the submit button sends its clicks to checkVerifyCode through a
 * debouncing listener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.CodeEditLayout;

public class RetrieveVerifyPageFragment_ViewBinding implements Unbinder {
    private RetrieveVerifyPageFragment target;

    /**
     * Held so that unbind can detach its listener.
     */
    private View submitButton;

    public RetrieveVerifyPageFragment_ViewBinding(RetrieveVerifyPageFragment fragment, View view) {
        target = fragment;
        fragment.tvType = Utils.findRequiredViewAsType(view, R.id.retrieve_verify_type_address, "field 'tvType'", TextView.class);
        fragment.celCode = Utils.findRequiredViewAsType(view, R.id.retrieve_verify_code, "field 'celCode'", CodeEditLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.retrieve_verify_submit, "method 'checkVerifyCode'");
        submitButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.checkVerifyCode();
            }
        });
    }

    @Override
    public void unbind() {
        RetrieveVerifyPageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else is what marks the bindings as cleared.
        this.target = null;

        target.tvType = null;
        target.celCode = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
