// Stand-in for handmark PullToRefresh's loading layout (modified build, not served on Maven Central): the header shown while pulling.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * An image beside a label, inside an inner FrameLayout. PullToRefreshBase calls onPull and the
 * state methods; subclasses draw each state in the hooks onLoadingDrawableSet, onPullImpl,
 * pullToRefreshImpl, refreshingImpl, releaseToRefreshImpl and resetImpl.
 */
public abstract class LoadingLayout extends FrameLayout {
    /**
     * This stub uses fixed labels, while the library reads them from its string resources.
     */
    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新…";

    /** The header image. */
    protected ImageView mHeaderImage;
    /** The label. */
    protected TextView mHeaderText;
    /** The sub-label, hidden unless a subclass uses it. */
    protected TextView mSubHeaderText;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs, PullToRefreshBase.AnimationStyle animStyle) {
        // This stub ignores mode, scrollDirection and attrs, while the library uses them to choose
        // its layout, labels and styling.
        super(context);
        FrameLayout inner = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        inner.addView(mHeaderImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        labels.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mHeaderText.setText(PULL_LABEL);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setVisibility(GONE);
        labels.addView(mHeaderText);
        labels.addView(mSubHeaderText);
        inner.addView(labels, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mHeaderImage.setImageResource(getDefaultDrawableResId());
        onLoadingDrawableSet(mHeaderImage.getDrawable());
    }

    /** Pulled to scaleOfLayout times the header height. */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    /** Pulled, but not far enough to refresh on release. */
    public final void pullToRefresh() {
        mHeaderText.setText(PULL_LABEL);
        pullToRefreshImpl();
    }

    /** Pulled far enough: releasing refreshes. */
    public final void releaseToRefresh() {
        mHeaderText.setText(RELEASE_LABEL);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText(REFRESHING_LABEL);
        refreshingImpl();
    }

    /** Back at rest. */
    public final void reset() {
        mHeaderText.setText(PULL_LABEL);
        resetImpl();
    }

    /** The header image was set to imageDrawable. */
    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();

    protected abstract int getDefaultDrawableResId();
}
