// Stand-in for handmark PullToRefresh's base view (modified build, not served on Maven Central): pull down past the header to refresh.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.ADLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical LinearLayout: the header loading layout, hidden above the top edge, then the
 * refreshable view. When the refreshable view is at its top, dragging down shows the header
 * (at half the finger's distance); releasing beyond the header's height starts refreshing and
 * calls OnRefreshListener.onRefresh, and onRefreshComplete() hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION_MS = 200;
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * This stub has only two modes; the library's Mode also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START
    }

    /**
     * The library also offers HORIZONTAL.
     */
    public enum Orientation {
        VERTICAL
    }

    public enum AnimationStyle {
        /** The project's {@link ADLoadingLayout}. */
        AD;

        LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
            return new ADLoadingLayout(context, mode, orientation, attrs, this);
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private int state = STATE_RESET;
    private int headerHeight;
    private boolean dragging;
    private float startY;
    private ValueAnimator scrollAnimator;
    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Here the styled attributes only reach the header, while the library also reads ptrMode
        // and its other ptr attributes from them; this stub therefore starts in PULL_FROM_START
        // whatever the XML says.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        headerLayout = AnimationStyle.AD.createLoadingLayout(context, mode, Orientation.VERTICAL, a);
        a.recycle();
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the view that scrolls under the header. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its top, so a drag down pulls the header. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * This stub only stores the mode, while the library also rebuilds its loading layouts for the
     * new mode.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh: the header resets and scrolls away. Does nothing when not refreshing. */
    public void onRefreshComplete() {
        if (state == STATE_REFRESHING) {
            setState(STATE_RESET);
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A negative top padding as tall as the header keeps it above the top edge; the
        // refreshable view gets the whole height.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        if (getPaddingTop() != -headerHeight) {
            setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!isReadyForPull()) {
                        startY = event.getY();
                    } else if (event.getY() - startY > touchSlop) {
                        startY = event.getY();
                        dragging = true;
                    }
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isReadyForPull() && event.getY() - startY > touchSlop) {
                    startY = event.getY();
                    dragging = true;
                }
                if (dragging) {
                    pullTo(Math.max(0, Math.round((event.getY() - startY) / FRICTION)));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == STATE_RELEASE_TO_REFRESH) {
                    setState(STATE_REFRESHING);
                    smoothScrollTo(-headerHeight);
                    if (onRefreshListener != null) {
                        // This stub calls the listener at once, while the header is still
                        // scrolling into place; the library calls onRefresh only after that scroll
                        // has finished.
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    setState(STATE_RESET);
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullTo(int distance) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollTo(0, -distance);
        if (headerHeight > 0) {
            headerLayout.onPull(distance / (float) headerHeight);
        }
        setState(distance >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_PULL_TO_REFRESH:
                headerLayout.pullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                headerLayout.releaseToRefresh();
                break;
            case STATE_REFRESHING:
                headerLayout.refreshing();
                break;
            default:
                headerLayout.reset();
                break;
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
