/*
 * A ViewPager that, on every touch event it dispatches, intercepts or handles, asks the ViewGroup
 * set through setNestedpParent not to intercept, so that ViewGroup does not take over gestures
 * that start on the pager. The scrollable flag, true by default, turns paging off by making
 * interception and touch handling report false.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌套ViewPager
 */
public class NestedViewPager extends ViewPager {

    private ViewGroup nestedParent;
    private boolean scrollable = true;

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        // When scrollable is false the superclass is never consulted, so the pager neither takes
        // the gesture from its children nor pages.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return scrollable && super.onTouchEvent(ev);
    }

    public void setNestedpParent(ViewGroup parent) {
        nestedParent = parent;
    }

    public void setScrollable(boolean canScroll) {
        this.scrollable = canScroll;
    }
}
