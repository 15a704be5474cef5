/*
 * Subclass of Fresco's SimpleDraweeView that keeps the two usual constructors and adds a way to
 * load a drawable resource through the drawee pipeline.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's Fresco image view. Fresco must be initialised before one is built.
 */
public class FrescoImage extends SimpleDraweeView {
    public FrescoImage(Context context) {
        super(context);
    }

    public FrescoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a drawable resource through Fresco (res:// uri), unlike setImageResource, which sets
     * it directly.
     */
    public void loadImageResource(int resId) {
        // setActualImageResource turns the id into a resource uri and loads it like any other
        // image, with the view's hierarchy applied.
        setActualImageResource(resId);
    }
}
