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
 * state methods; subclasses draw each state in the hooks a(Drawable), b(float), c(), e(), g() and
 * i().
 */
public abstract class LoadingLayout extends FrameLayout {
    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新…";

    /** The header image. */
    protected ImageView b_3;
    /** The label. */
    protected TextView e;
    /** The sub-label, hidden unless a subclass uses it. */
    protected TextView f;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs, PullToRefreshBase.AnimationStyle animStyle) {
        super(context);
        FrameLayout inner = new FrameLayout(context);
        b_3 = new ImageView(context);
        inner.addView(b_3, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        labels.setGravity(Gravity.CENTER_HORIZONTAL);
        e = new TextView(context);
        e.setText(PULL_LABEL);
        f = new TextView(context);
        f.setVisibility(GONE);
        labels.addView(e);
        labels.addView(f);
        inner.addView(labels, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        b_3.setImageResource(getDefaultDrawableResId());
        a(b_3.getDrawable());
    }

    /** Pulled to scaleOfLayout times the header height. */
    public final void onPull(float scaleOfLayout) {
        b(scaleOfLayout);
    }

    /** Pulled, but not far enough to refresh on release. */
    public final void pullToRefresh() {
        e.setText(PULL_LABEL);
        c();
    }

    /** Pulled far enough: releasing refreshes. */
    public final void releaseToRefresh() {
        e.setText(RELEASE_LABEL);
        g();
    }

    public final void refreshing() {
        e.setText(REFRESHING_LABEL);
        e();
    }

    /** Back at rest. */
    public final void reset() {
        e.setText(PULL_LABEL);
        i();
    }

    /** The header image was set to imageDrawable. */
    protected abstract void a(Drawable imageDrawable);

    protected abstract void b(float scaleOfLayout);

    protected abstract void c();

    protected abstract void e();

    protected abstract void g();

    protected abstract void i();

    protected abstract int getDefaultDrawableResId();
}
