/*
 * Turns the pull-to-refresh loading header into a single centered 36dp image with both text views
 * hidden. Releasing past the threshold flips the indicator half a turn with a 300ms property
 * animator, and pulling back reverses that flip. Refreshing swaps in a loading drawable spun by an
 * endless view animation. Reset has to undo both kinds of animation, because they change different
 * state on the same image.
 */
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

        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        mHeaderText.setVisibility(View.GONE);
        mSubHeaderText.setVisibility(View.GONE);

        // Square 36dp box with 32dp above and 20dp below, so the header's height comes from these
        // margins plus the image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(36), dpToPx(36));
        params.bottomMargin = dpToPx(20);
        params.topMargin = dpToPx(32);
        params.gravity = Gravity.CENTER;
        mHeaderImage.setLayoutParams(params);
        requestLayout();

        // The parent is made full width and only as tall as its content, and only when it is a
        // FrameLayout.
        ViewGroup parent = (ViewGroup) mHeaderImage.getParent();
        if (parent instanceof FrameLayout) {
            parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        mHeaderImage.setImageResource(R.drawable.refresh_indictor);
    }

    //reset image
    private void resetImage() {
        mHeaderImage.setVisibility(View.VISIBLE);
        // clearAnimation stops the RotateAnimation from refreshingImpl(); setRotation(0) is still
        // needed because the ObjectAnimators in pullToRefreshImpl() and releaseToRefreshImpl()
        // change the rotation property, which clearAnimation leaves alone.
        mHeaderImage.clearAnimation();
        mHeaderImage.setRotation(0);
    }

    /** 
     * Dp to px.  
     *  
     * @param dp the dp  
     * @return the int  
     */
    protected int dpToPx(int dp) {
        // applyDimension multiplies by the display density and the cast truncates: 36dp at density
        // 2.625 is 94.5, giving 94 pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics());
        return (int) px;
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {

    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {

    }

    @Override
    protected void pullToRefreshImpl() {
        //nothing to do if it's not rotated
        if (mHeaderImage.getRotation() == 0) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mHeaderImage, "rotation", 180, 0);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void refreshingImpl() {
        // Removes any running view animation so the new spin does not stack on an earlier one.
        mHeaderImage.clearAnimation();
        mHeaderImage.setImageResource(R.drawable.refresh_loading);
        // 3598 degrees in 10000ms with a linear interpolator is about 0.36 degrees per
        // millisecond, nearly ten turns per cycle, pivoting on the image centre. RESTART then
        // starts each cycle again from 0.
        Animation animation = new RotateAnimation(0, 3598, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mHeaderImage.startAnimation(animation);
    }

    @Override
    protected void releaseToRefreshImpl() {
        // Turns the image half a turn in 300ms, and pullToRefreshImpl() turns it back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHeaderImage, "rotation", 0, 180);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.refresh_indictor;
    }

    @Override
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        // Restores the indicator because refreshingImpl() replaced it with the loading drawable.
        mHeaderImage.setImageResource(R.drawable.refresh_indictor);
        resetImage();
    }
}
