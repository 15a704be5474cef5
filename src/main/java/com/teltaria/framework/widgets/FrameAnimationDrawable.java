/*
 * Exposes the frame count of a frame animation under another method name.
 */
package com.teltaria.framework.widgets;

import android.graphics.drawable.AnimationDrawable;

public class FrameAnimationDrawable extends AnimationDrawable {
    public int getFrameCount() {
        return getNumberOfFrames();
    }
}
