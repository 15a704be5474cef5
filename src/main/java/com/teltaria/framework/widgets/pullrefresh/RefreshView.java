/*
 * Base for pull-to-refresh headers: a FrameLayout that takes drag deltas, holds the pull distance
 * that counts as a refresh, 80dp unless a subclass sets another, and is told when loading starts
 * and stops.
 */
package com.teltaria.framework.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public abstract class RefreshView extends FrameLayout {
    private int maxDragDistance = dpToPx(80);

    public RefreshView(Context context) {
        super(context);
    }

    public abstract void setDragOffset(int offset);

    protected int dpToPx(int dp) {
         // The int cast truncates, so 28dp at density 2.625 (73.5) becomes 73px.
         return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public abstract void startLoading();

    public abstract void stopLoading();

    public int getMaxDragDistance() {
        return maxDragDistance;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
