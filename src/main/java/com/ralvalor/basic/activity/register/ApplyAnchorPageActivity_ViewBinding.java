/*
 * Connects ApplyAnchorPageActivity's category field and its two click handlers to the inflated
 * layout, and undoes this in unbind. The constructor looks up the live_category and bt_apply
 * views, failing if either is missing. It stores the row in target.liveCategory and sets
 * debouncing listeners that forward to onSelectLiveCategoryClick and onNextClick. unbind clears
 * the field and both listeners.
 */
package com.ralvalor.basic.activity.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.ItemView;

public class ApplyAnchorPageActivity_ViewBinding implements Unbinder {
    private ApplyAnchorPageActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View liveCategoryView;

    private View applyButtonView;

    public ApplyAnchorPageActivity_ViewBinding(ApplyAnchorPageActivity target, View source) {
        this.target = target;

        View liveCategory, applyButton;
        liveCategory = Utils.findRequiredView(source, R.id.live_category, "field 'liveCategory' and method 'onSelectLiveCategoryClick'");
        target.liveCategory = Utils.castView(liveCategory, R.id.live_category, "field 'liveCategory'", ItemView.class);
        liveCategoryView = liveCategory;
        liveCategory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectLiveCategoryClick(p0);
            }
        });
        // bt_apply gets no field on the target, only the click handler.
        applyButton = Utils.findRequiredView(source, R.id.bt_apply, "method 'onNextClick'");
        applyButtonView = applyButton;
        applyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAnchorPageActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveCategory = null;

        liveCategoryView.setOnClickListener(null);
        liveCategoryView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
