/*
 * Wires the statistics screen's layout into LiveStatisticsActivity: the constructor looks up four
 * required TextViews in the source view and assigns them to the activity's fields, then attaches a
 * debouncing click listener on the close icon that calls onCloseClick. unbind reverses this and
 * must run at most once per binding.
 */
package com.ralvalor.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

/**
 * Inject views to {@link LiveStatisticsActivity}.
 */
public class LiveStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; it is set to null there, which doubles
     * as the marker that the binding has already been cleared.
     */
    private LiveStatisticsActivity target;

    private View closeView;

    public LiveStatisticsActivity_ViewBinding(final LiveStatisticsActivity target, View source) {
        this.target = target;

        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationView'", TextView.class);
        target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'mOnlineCountView'", TextView.class);
        target.mIncomeView = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeView'", TextView.class);
        target.mFansCountView = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCountView'", TextView.class);

        // The close icon is not stored on the activity, so its reference is kept here; otherwise
        // unbind could not detach the listener.
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        LiveStatisticsActivity target = this.target;
        // A second unbind call finds target already null and throws rather than touching views
        // that were released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call fails fast.
        this.target = null;

        target.mDurationView = null;
        target.mOnlineCountView = null;
        target.mIncomeView = null;
        target.mFansCountView = null;

        // Detaching the listener drops the anonymous class's captured reference to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
