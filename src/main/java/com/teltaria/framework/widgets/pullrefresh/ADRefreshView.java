/*
 * Pull-to-refresh header with an ad banner and an arrow indicator, both held above the top edge by
 * negative margins. The owner passes drag deltas to setDragOffset, which slides both views down
 * together and flips the arrow once the pull passes the banner height. startLoading swaps in a
 * spinning loading image until stopLoading, and the loading flag keeps drags from unflipping or
 * resetting the arrow meanwhile.
 */
package com.teltaria.framework.widgets.pullrefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.common.DisplayUtils;
import com.teltaria.framework.widgets.FrescoImage;

/**
 * 广告刷新视图.
 */

public class ADRefreshView extends RefreshView {
    /**
     * Static, so it is read once when the class is first loaded and shared by every instance.
     */
    private static int baseSize = DisplayUtils.getScreenWidth();
    // Ad banner height follows the width at a 3.125:1 aspect ratio.
    private int adHeight = (int) (baseSize * 0.32);
    /**
     * Field initializers run after the FrameLayout constructor, so dpToPx already has a context
     * here.
     */
    private int indicatorSize = dpToPx(32);
    /**
     * Hides the indicator plus a 24dp gap above the top; at density 3 this is -(96+72) = -168px.
     */
    private int indicatorTopMargin = -(indicatorSize + dpToPx(24));
    /**
     * The banner starts fully above the top, so a translation of adHeight (the max drag distance)
     * brings its top edge exactly to 0.
     */
    private int adTopMargin = -adHeight;
    private Drawable indicatorDrawable;

    private ObjectAnimator animator;
    private ImageView indicatorView;
    FrescoImage adImage;
    private Drawable loadingDrawable;
    /**
     * Running sum of every delta passed to setDragOffset, not the latest one.
     */
    private int dragOffset = 0;
    private boolean flipped = false;
    private boolean loading;

    public ADRefreshView(Context context) {
        super(context);
        setMaxDragDistance(adHeight);
        indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_indictor);
        loadingDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_loading);

        adImage = new FrescoImage(context);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
        imageParams.gravity = Gravity.TOP;
        imageParams.topMargin = adTopMargin;
        adImage.setLayoutParams(imageParams);
        adImage.setAspectRatio(3.125f);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(adImage);

        indicatorView = new ImageView(context);
        LayoutParams indicatorParams = new LayoutParams(indicatorSize, indicatorSize);
        indicatorParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        indicatorParams.topMargin = indicatorTopMargin;
        indicatorView.setLayoutParams(indicatorParams);
        indicatorView.setImageDrawable(indicatorDrawable);
        addView(indicatorView);
    }

    @Override
    public void startLoading() {
        loading = true;
        indicatorView.setImageDrawable(loadingDrawable);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Linear rotation to 3598 degrees over 10 seconds, just under ten turns at constant speed.
        animator = ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 3598);
        animator.setDuration(10000);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatCount(1);
        animator.start();
    }

    @Override
    public void stopLoading() {
        loading = false;
        // clearAnimation does not stop a property animator, so it is cancelled separately; the
        // rotation stays where it stopped until a drag back to 0 resets it.
        indicatorView.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setADVisibility(boolean visibility) {
        adImage.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackgroundAD(String url) {
        adImage.setImageURI(url);
    }

    public void setBackgroundAD(int res) {
        adImage.setImageResource(res);
    }

    @Override
    public void setDragOffset(int offset) {
        dragOffset += offset;
        indicatorView.setTranslationY(dragOffset);
        adImage.setTranslationY(dragOffset);
        // Branch order matters: crossing the threshold flips once, dropping below it unflips only
        // when not loading, and the last branch restores the arrow once fully retracted.
        if (dragOffset >= getMaxDragDistance() && !flipped) {
            ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 180).setDuration(200).start();
            flipped = true;
        } else if (dragOffset <= getMaxDragDistance() && flipped && !isLoading()) {
            ObjectAnimator.ofFloat(indicatorView, "rotation", 180, 0).setDuration(200).start();
            flipped = false;
        } else if (dragOffset <= 0 && !isLoading()) {
            indicatorView.setRotation(0);
            indicatorView.setImageDrawable(indicatorDrawable);
            flipped = false;
        }
        requestLayout();
    }
}
