/*
 * Minimal pull-to-refresh header: a tinted ProgressBar that starts hidden above the top and is
 * pushed down by each drag delta, with a 40dp threshold.
 */
package com.teltaria.framework.widgets.pullrefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;

public class DefaultRefreshView extends RefreshView {

    private int indicatorSize = dpToPx(28);



    ProgressBar progressBar;

    public DefaultRefreshView(Context context) {
        super(context);
        setMaxDragDistance(dpToPx(40));
        progressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, -indicatorSize, 0, 0);
        addView(progressBar, params);
        // MULTIPLY blends the spinner drawable with the main color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.lv_A_main_color), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setDragOffset(int offset) {
        // Deltas accumulate in topMargin; from -28dp, a 40dp total pull leaves the spinner 12dp
        // below the top.
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.topMargin += offset;
        requestLayout();
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
