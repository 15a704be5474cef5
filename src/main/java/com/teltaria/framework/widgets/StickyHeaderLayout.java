/*
 * Lets a header scroll off the top of a vertical LinearLayout by scrolling the layout itself, with
 * the offset always clamped between 0 and headerHeight. The header, tab strip and content are
 * looked up after inflation from resource ids given as XML attributes. Touches the layout handles
 * itself drag or fling its offset, through OverScroller and computeScroll. Nested scrolls from a
 * scrollable descendant are taken in onNestedPreScroll while the header is partly shown, and
 * nested flings run a ValueAnimator that moves the header fully out or fully back. headerHeight is
 * refreshed in onSizeChanged and bounds every scroll path.
 */
package com.teltaria.framework.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.R;

import java.util.ArrayDeque;
import java.util.Queue;

public class StickyHeaderLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Read from the headerId, tabStripId and nestedContentId attributes; with the one-argument
     * constructor they stay 0.
     */
    private int headerId;
    private int tabStripId;
    private int nestedContentId;
    private View headerView;
    private View tabStripView;
    private View contentView;

    /**
     * Largest allowed scroll offset, copied from the header's measured height in onSizeChanged;
     * scrollTo and fling keep the offset in 0..headerHeight.
     */
    private int headerHeight;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downX;
    private float downY;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private boolean isBeingDragged;

    /**
     * Set between onNestedScrollAccepted and onStopNestedScroll; while true, onInterceptTouchEvent
     * leaves vertical moves to the superclass.
     */
    private boolean isNestedScrolling = false;

    /**
     * Looked up lazily by the first nested pre-scroll or fling and kept afterwards; nothing here
     * resets it.
     */
    private View scrollableChild;

    public StickyHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickyHeaderLayout);
            headerId = ta.getResourceId(R.styleable.StickyHeaderLayout_headerId, 0);
            tabStripId = ta.getResourceId(R.styleable.StickyHeaderLayout_tabStripId, 0);
            nestedContentId = ta.getResourceId(R.styleable.StickyHeaderLayout_nestedContentId, 0);
            ta.recycle();
        }
    }

    /**
     * Reads the touch slop and the fling velocity limits for this context, and forces vertical
     * orientation so the header is stacked above the content.
     */
    private void initView() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A view counts as scrollable if it can scroll either up or down at this moment; null counts
     * as not scrollable.
     */
    private boolean canScrollChild(View child) {
        return child != null && (child.canScrollVertically(-1) || child.canScrollVertically(1));
    }

    /**
     * Breadth-first search: returns contentView itself if it can scroll, otherwise the first
     * scrollable descendant, checking level by level. Empty ViewGroups are not queued, and null
     * comes back if contentView is not a ViewGroup or nothing can scroll.
     */
    private View getScrollableChild() {
        if (canScrollChild(contentView)) {
            return contentView;
        }
        if (!(contentView instanceof ViewGroup)) {
            return null;
        }

        Queue<ViewGroup> container = new ArrayDeque<>();
        container.add((ViewGroup) contentView);
        while (container.size() > 0) {
            ViewGroup view = container.poll();
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (canScrollChild(child)) {
                    return child;
                }
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() != 0) {
                    container.add((ViewGroup) child);
                }
            }
        }
        return null;
    }

    @Override
    public void computeScroll() {
        // Advances a fling started by fling(); each step passes through the clamping scrollTo, and
        // invalidate requests the next frame until the scroller is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onMeasure and onSizeChanged dereference headerView and contentView, so those ids must
        // name views inside this layout.
        headerView = findViewById(headerId);
        tabStripView = findViewById(tabStripId);
        contentView = findViewById(nestedContentId);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any fling still running, so the finger takes over at the
                // current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                MotionEvent e = MotionEvent.obtain(event);
                downY = lastY = event.getY();
                downX = e.getX();

            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // More horizontal travel than the slop means a sideways gesture, so the event is
                // never intercepted and children keep it.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    return false;
                }
                if (isNestedScrolling) {
                    return super.onInterceptTouchEvent(event);
                }
                // dy is measured from the down point, not from the last move; upward movement
                // (negative dy) and short moves below the slop go to the superclass.
                float dy = event.getY() - downY;
                if (dy < touchSlop) {
                    return super.onInterceptTouchEvent(event);
                }
                /// 应该拦截滚动
                if (dy > 0) {
                    // A downward drag is taken over only while the header is at least partly
                    // hidden, so the layout can scroll it back in; at offset 0 the child keeps the
                    // gesture.
                    if (getScrollY() > 0) {
                        return true;
                    }
                }
            }
            break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remeasures the first child with an unspecified height, so its own content sets its
        // height.
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;

        if (tabStripView != null) {
            height = tabStripView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Example: layout 1000, tab strip 100, header 300 gives the content a height of 600.
        lp.height = getMeasuredHeight() - height - headerView.getMeasuredHeight();
        contentView.setLayoutParams(lp);
        int width = getMeasuredWidth();
        // The reported height is tab strip + header + content, so the layout is taller than its
        // parent's measure spec.
        height += headerView.getMeasuredHeight() + contentView.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onNestedFling(final View target, float velocityX, float velocityY, boolean consumed) {
        if (scrollableChild == null) {
            scrollableChild = getScrollableChild();
        }
        if (scrollableChild == null) {
            return true;
        }
        if (canScrollChild(scrollableChild) && velocityY != 0) {
            if (scrollableChild instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) scrollableChild;
                // For a RecyclerView flung toward its top while it can still scroll up, consumed
                // becomes true only when its first visible item's adapter position is above 3.
                if (velocityY < 0 && ViewCompat.canScrollVertically(scrollableChild, -1)) {
                    consumed = rv.getChildAdapterPosition(rv.getChildAt(0)) > 3;
                }
            }
            // For a ScrollView flung toward its top, consumed becomes true once it is already at
            // offset 0.
            if (scrollableChild instanceof ScrollView && velocityY < 0) {
                consumed = scrollableChild.getScrollY() <= 0;
            }
            // Example: a RecyclerView flung up with item 1 first gives consumed false, and the
            // header animates back to 0. With item 5 first, consumed is true, and with a negative
            // velocity animateScroll leaves the header where it is.
            if (!consumed) {
                animateScroll(velocityY, computeScrollDuration(0), false);
            } else {
                animateScroll(velocityY, computeScrollDuration(velocityY), true);
            }
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (scrollableChild == null) {
            scrollableChild = getScrollableChild();
        }
        if (scrollableChild == null) {
            return;
        }
        if (canScrollChild(scrollableChild) && dy != 0) {
            // This runs before the child scrolls. Scrolling the content up hides the header first,
            // and scrolling down anywhere in the list reveals it first. All of dy is reported
            // consumed even when scrollTo clamps it: at offset 290 with header 300, a dy of 30
            // moves the layout 10.
            boolean hideHeader = dy > 0 && getScrollY() < headerHeight;
            boolean showHeader = dy < 0 && getScrollY() > 0;
            if (hideHeader || showHeader) {
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll from any descendant on any axis.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        isNestedScrolling = true;
    }

    @Override
    public void onStopNestedScroll(View child) {
        isNestedScrolling = false;
    }

    @Override
    public int getNestedScrollAxes() {
        // Reports no axes, even while isNestedScrolling is set.
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the upper bound used by scrollTo, fling and the nested pre-scroll check.
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the tracker, so the velocity computed at ACTION_UP covers the whole
        // gesture.
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                // Returning true on down claims the gesture, so the moves and the up that follow
                // reach this method.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                // change is relative to the previous event. Once the drag passes the slop, a
                // finger moving down 20 px scrolls by -20, which reveals more of the header.
                float change = event.getY() - lastY;
                if (!isBeingDragged && Math.abs(change) > touchSlop) {
                    isBeingDragged = true;
                }

                if (isBeingDragged) {
                    scrollBy(0, (int) -change);
                }
                lastY = event.getY();
            }
            break;

            case MotionEvent.ACTION_UP: {
                isBeingDragged = false;
                // Pixels per second, capped at maxFlingVelocity. It is negated because an upward
                // finger movement has negative velocity but must raise scrollY.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vy = (int) velocityTracker.getYVelocity();
                if (Math.abs(vy) > minFlingVelocity) {
                    fling(-vy);
                }
                recycleVelocityTracker();
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                isBeingDragged = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            }
            break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // Starts a vertical fling from the current offset, bounded to 0..headerHeight;
        // computeScroll applies it frame by frame.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, headerHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy, drags, flings, nested pre-scrolls and the animator all end up here, so the
        // clamp keeps every offset in 0..headerHeight.
        if (y < 0) {
            y = 0;
        }
        if (y > headerHeight) {
            y = headerHeight;
        }
        // Skipping an unchanged offset avoids redundant scroll callbacks.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * A positive velocity gives the distance left to fully hide the header, otherwise the distance
     * h - (h - scrollY) = scrollY left to reveal it. With a velocity, distance 200 at 2000 px/s
     * gives round(100) * 3 = 300 ms. With zero velocity, 200 over a 1000 px layout gives (0.2 + 1)
     * * 150 = 180 ms.
     */
    private int computeScrollDuration(float velocityY) {
        int distance;
        if (velocityY > 0) {
            distance = Math.abs(headerView.getHeight() - getScrollY());
        } else {
            final int scrollY = headerView.getHeight() - getScrollY();
            distance = Math.abs(headerView.getHeight() - scrollY);
        }
        final float velocity = Math.abs(velocityY);
        final int duration;
        if (velocity > 0) {
            duration = Math.round(distance / velocity * 1000) * 3;
        } else {
            final float pageDelta = (float) distance / getHeight();
            duration = (int) ((pageDelta + 1) * 150);
        }

        return duration;
    }

    private ValueAnimator heightAnimator;
    /**
     * Never assigned in this class, so setInterpolator receives null, which ValueAnimator treats
     * as linear.
     */
    private Interpolator interpolator;

    private void animateScroll(float velocityY, int duration, boolean isShown) {
        final int scrollY = getScrollY();
        final int height = headerView.getHeight();
        if (heightAnimator == null) {
            heightAnimator = new ValueAnimator();
            heightAnimator.setInterpolator(interpolator);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        // Each frame goes through the clamping scrollTo.
                        scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            // Cancelling the running animation before it is retargeted keeps two animations from
            // driving the offset at once.
            heightAnimator.cancel();
        }
        // Durations are capped at 600 ms.
        heightAnimator.setDuration(Math.min(duration, 600));
        // A zero or positive velocity hides the header. A negative one reveals it only when
        // isShown is false, otherwise nothing starts after the cancel.
        if (velocityY >= 0) {
            heightAnimator.setIntValues(scrollY, height);
            heightAnimator.start();
        } else if (!isShown) {
            heightAnimator.setIntValues(scrollY, 0);
            heightAnimator.start();
        }

    }
}
