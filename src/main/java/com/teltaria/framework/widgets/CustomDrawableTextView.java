/*
 * Adds setters that replace only the left or the top compound drawable of an AppCompat text view.
 * Each reads the current four drawables and passes them back with one slot changed.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose compound drawables can be set one side at a time, at their intrinsic size; the
 * other sides stay as they are.
 */
public class CustomDrawableTextView extends AppCompatTextView {
    public CustomDrawableTextView(Context context) {
        super(context);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableLeft(Drawable drawable) {
        // getCompoundDrawables returns left, top, right, bottom in that order. The
        // intrinsic-bounds setter then sizes every drawable, the kept ones included, to its own
        // width and height.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawable, d[1], d[2], d[3]);
    }

    public void setDrawableTop(Drawable drawable) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], drawable, d[2], d[3]);
    }
}
