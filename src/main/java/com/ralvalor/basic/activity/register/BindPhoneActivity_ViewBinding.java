/*
 * Attaches BindPhoneActivity's three view fields and its bind-button handler to the layout, and
 * clears them in unbind. Each view is looked up as required, so a layout missing any of the three
 * ids fails at bind time. The button's debouncing listener calls bindPhone with no argument.
 */
package com.ralvalor.basic.activity.register;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.CodeEditLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Kept so unbind can remove the bind button's click listener.
     */
    private View bindButtonView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mobileEditLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_mobile_edit_layout, "field 'mobileEditLayout'", CodeEditLayout.class);
        target.vCodeEditLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_code_edit_layout, "field 'vCodeEditLayout'", CodeEditLayout.class);
        View bindButton = Utils.findRequiredView(source, R.id.bind_phone_verify, "field 'btnBind' and method 'bindPhone'");
        target.btnBind = Utils.castView(bindButton, R.id.bind_phone_verify, "field 'btnBind'", Button.class);
        bindButtonView = bindButton;
        bindButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhone();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Because target is nulled on the first pass, unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileEditLayout = null;
        target.vCodeEditLayout = null;
        target.btnBind = null;

        bindButtonView.setOnClickListener(null);
        bindButtonView = null;
    }
}
