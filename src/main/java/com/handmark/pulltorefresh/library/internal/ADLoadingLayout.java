package com.handmark.pulltorefresh.library.internal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * Custom Loading Layout
 */
public class ADLoadingLayout extends LoadingLayout {

    public ADLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, scrollDirection, attrs, animStyle);
        attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        b_3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        e.setVisibility(View.GONE);
        f.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(a(36), a(36));
        params.bottomMargin = a(20);
        params.topMargin = a(32);
        params.gravity = Gravity.CENTER;
        b_3.setLayoutParams(params);
        requestLayout();

        ViewGroup parent = (ViewGroup) b_3.getParent();
        if (parent instanceof FrameLayout) {
            // The parent wraps its height to the 36dp image and its 32dp and 20dp margins, 88dp in
            // total.
            parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        b_3.setImageResource(R.drawable.refresh_indictor);
    }

    //reset image
    private void k() {
        b_3.setVisibility(View.VISIBLE);
        // clearAnimation stops the RotateAnimation from e(); setRotation(0) is still needed
        // because the ObjectAnimators in c() and g() change the rotation property, which
        // clearAnimation leaves alone.
        b_3.clearAnimation();
        b_3.setRotation(0);
    }

    /** 
     * Dp to px.  
     *  
     * @param dp the dp  
     * @return the int  
     */
    protected int a(int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics());
        // The cast truncates, so 36dp at density 1.33 is 47.88px, giving 47.
        return (int) px;
    }

    @Override
    public void a(Drawable imageDrawable) {

    }

    @Override
    protected void b(float scaleOfLayout) {

    }

    @Override
    protected void c() {
        //nothing to do if it's not rotated
        if (b_3.getRotation() == 0) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(b_3, "rotation", 180, 0);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void e() {
        b_3.clearAnimation();
        b_3.setImageResource(R.drawable.refresh_loading);
        // 3598 degrees in 10000ms is just under ten turns, about one per second, and each restart
        // jumps from 358 back to 0.
        Animation animation = new RotateAnimation(0, 3598, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        b_3.startAnimation(animation);
    }

    @Override
    protected void g() {
        // Turns the image half a turn in 300ms, and c() turns it back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(b_3, "rotation", 0, 180);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.refresh_indictor;
    }

    @Override
    protected void i() {
        b_3.clearAnimation();
        b_3.setImageResource(R.drawable.refresh_indictor);
        k();
    }
}
