/*
 * Lays every adapter view out side by side, measuring each at its natural width, and scrolls the
 * row by drags. Touch handling is split between two methods: onInterceptTouchEvent records the
 * down position and takes over the gesture once it passes the touch slop, and onTouchEvent then
 * moves scrollX within 0..maxScroll. Any adapter change rebuilds all children from scratch.
 */
package com.ralvalor.basic.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows every item of its adapter in one row, left to right, scrolling sideways when the row is
 * wider than the view. A tap on an item reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * The distance a finger may move before it counts as a drag rather than a tap on a child.
     */
    private final int touchSlop;
    /**
     * Written by onInterceptTouchEvent on down and by onTouchEvent on each move, so each move
     * scrolls by the delta since the last event.
     */
    private float lastX;
    private boolean dragging;

    /**
     * Both change and invalidation rebuild the whole row, so views are never partly updated.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, or its changes would keep rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillItems() {
        // Clears the old children and the scroll offset, so a shorter new list is not left
        // scrolled past its end.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // No convertView is passed, so each rebuild makes a fresh view for every item, with
            // nothing recycled.
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Replaces any click listener the adapter set on the child; position is captured per
            // item for performItemClick.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
            // addViewInLayout skips a layout request for each child; the single requestLayout
            // below covers them all.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's height spec minus the vertical padding, with WRAP_CONTENT.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED width lets each child take its natural width, so the row may be wider
            // than the view.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // The width always takes the spec's size, whatever the children need; the height wraps the
        // tallest child plus padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child starts where the previous one ended, so there is no gap between items.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * For example, with no padding, three children 100 px wide and a width of 250, the result is
     * 300 − 250 = 50; a row that fits gives 0.
     */
    private int maxScroll() {
        int contentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        return Math.max(0, contentWidth - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left (x falling) adds to scrollX; the clamp keeps it between 0 and
            // maxScroll.
            int target = getScrollX() + (int) (lastX - event.getX());
            scrollTo(Math.max(0, Math.min(target, maxScroll())), 0);
            lastX = event.getX();
        }
        return true;
    }
}
