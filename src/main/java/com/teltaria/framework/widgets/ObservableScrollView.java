/*
 * A NestedScrollView that reports scroll changes to a listener and gives its first child an
 * elastic pull at the top or bottom edge. At an edge, move events shift the child by 30% of the
 * finger's travel through offsetTopAndBottom. On release, a 300 ms animation eases the child's top
 * back to 0. contentTop, lastTouchY and the pulling and offsetApplied flags are shared between the
 * touch handlers and that animation, which acts only after the touch code clears offsetApplied. An
 * optional listener can veto interception of touch events.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    private OnInterceptTouchListener onInterceptTouchListener;
    private OnScrollChangedListener onScrollChangedListener;
    private boolean reboundEnabled = true;
    private View contentView;

    /**
     * Child top after the last offset; the drag code treats 0 as rest, above 0 as pulled down,
     * below 0 as pulled up.
     */
    private int contentTop;
    /**
     * Child top at release; the rebound interpolates from this value to 0.
     */
    private int savedTop;
    private Animation reboundAnimation;
    /**
     * Set while a drag is offsetting the child, so the rebound animation leaves the child alone
     * until release.
     */
    private boolean offsetApplied;
    private float lastTouchY;
    private boolean pulling;

    public ObservableScrollView(Context context) {
        super(context);
        initAnimation();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    /**
     * Shifts the child by a delta. While scrollY is 0 or less, the listener gets top =
     * -contentTop, so a child pulled down 30 px is reported as top -30.
     */
    private void setOffsetTop(int offset) {
        contentView.offsetTopAndBottom(offset);
        contentTop = contentView.getTop();
        if (onScrollChangedListener != null && getScrollY() <= 0) {
            onScrollChangedListener.onScrolled(this, 0, -contentTop, 0,
                    -offset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // lastTouchY follows the finger only on down and away from the edges, so a drag at an edge
        // is measured from the last point before the edge was reached.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //未到底部或顶部时，持续更新触摸位置
                if (!isAtBottom() && !isAtTop()) {
                    lastTouchY = ev.getY();
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is pulled; until inflation sets it, onTouchEvent falls back to
        // plain scrolling.
        contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onInterceptTouchListener != null) {
            // The listener can only veto; when it returns true the superclass still decides.
            return onInterceptTouchListener.intercept(ev) && super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int diffX = l - oldl;
        int diffY = t - oldt;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrolled(this, getScrollX(), getScrollY(), diffX, diffY);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null || !reboundEnabled) {
            return super.onTouchEvent(ev);
        }

        if (!isAtTop() && !isAtBottom()) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is not updated while pulling, so diff is the whole travel since the
                // reference point, not a per-event step.
                float diff = ev.getY() - lastTouchY;
                int imm = (int) diff;
                boolean moveable = false;
                // A downward pull is allowed at the top, or whenever the child is pulled up, so it
                // can be pushed back.
                if (imm > 0) {
                    moveable = isAtTop();
                    if (contentTop < 0) {
                        moveable = true;
                    }
                } else if (imm < 0) {
                    // An upward move is allowed only while the child is pulled down, so it can
                    // return.
                    if (contentTop > 0) {
                        moveable = true;
                    }
                }
                // Content exactly as tall as the view is at both edges, so moves in any direction
                // pull it.
                if (isAtTop() && isAtBottom()) {
                    moveable = true;
                }
                if (moveable) {
                    // Sets the child's top to 30% of the travel: at 100 px with contentTop 20 the
                    // offset is 30 - 20 = 10, which gives a top of 30.
                    setOffsetTop((int) (imm * 0.3f) - contentTop);
                    offsetApplied = true;
                    pulling = true;
                    return true;
                }

                // Resets the reference so that a later pull starts from zero travel.
                lastTouchY = ev.getY();
                //不可移动时按抬起处理，回弹已拉出的偏移
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!pulling) {
                    return super.onTouchEvent(ev);
                }
                pulling = false;
                offsetApplied = false;
                // Because offsetApplied is cleared first, applyTransformation acts, starting from
                // this saved top.
                savedTop = contentTop;
                contentView.clearAnimation();
                contentView.startAnimation(reboundAnimation);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setEnableRebound(boolean enabled) {
        this.reboundEnabled = enabled;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchListener listener) {
        onInterceptTouchListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    void initAnimation() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear return to 0: savedTop 60 at interpolatedTime 0.5 gives top 30, and the
                // delta passed on is 30 minus the child's current top.
                int tmp = (int) (savedTop * interpolatedTime);
                int top = savedTop - tmp;
                int offset = top - contentView.getTop();
                if (!offsetApplied) {
                    setOffsetTop(offset);
                }
            }
        };
        reboundAnimation = animation;
        reboundAnimation.setDuration(300);
        reboundAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                contentTop = contentView.getTop();

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public boolean isAtBottom() {
        if (getChildAt(0) == null) {
            return false;
        }
        // Shorter content gives a negative difference, so this is false at scroll 0; equal heights
        // make this and isAtTop both true.
        return (getChildAt(0).getHeight() - getHeight() == getScrollY());
    }

    /**
     * Receives scroll changes and, during pulls, the child's offset as a negative top.
     */
    public interface OnScrollChangedListener {
        void onScrolled(ObservableScrollView scrollView, int left, int top, int dLeft, int dTop);
    }

    public interface OnInterceptTouchListener {
        boolean intercept(MotionEvent ev);
    }
}
