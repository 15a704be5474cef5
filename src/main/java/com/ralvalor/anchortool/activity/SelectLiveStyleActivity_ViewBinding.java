/*
 * Wires SelectLiveStyleActivity's views for ButterKnife. The constructor finds the radio group,
 * prompt text and confirm button under the given root view, stores them in the activity's fields
 * and routes button clicks to onSureClick. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.ralvalor.anchortool.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.anchortooldemo.R;

public class SelectLiveStyleActivity_ViewBinding implements Unbinder {
    private SelectLiveStyleActivity target;

    /**
     * Kept so unbind can remove the click listener even after the activity's btSure field has been
     * cleared.
     */
    private View sureView;
    public SelectLiveStyleActivity_ViewBinding(SelectLiveStyleActivity target, View source) {
        this.target = target;
        target.rgLiveType = Utils.findRequiredViewAsType(source,R.id.rg_live_type, "field 'rgLiveType'", RadioGroup.class);
        target.tvRulePrompt = Utils.findRequiredViewAsType(source,R.id.tv_rule_prompt, "field 'tvRulePrompt'", TextView.class);
        View view = Utils.findRequiredView(source,R.id.bt_sure, "field 'btSure' and method 'onSureClick'");
        target.btSure = Utils.castView(view,R.id.bt_sure, "field 'btSure'", Button.class);
        sureView = view;
        // ButterKnife's debouncing listener ignores repeat clicks delivered before it re-enables
        // itself on the main thread, so a fast double tap calls onSureClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSureClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectLiveStyleActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target==null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rgLiveType = null;
        target.tvRulePrompt = null;
        target.btSure = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
