/*
 * A CardView whose three constructors each apply the same defaults after the superclass has set up
 * the card.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ZQCardView extends CardView {

    public ZQCardView(Context context) {
        super(context);
        applyCardDefaults();
    }

    /**
     * Below API 21 both elevations are zeroed, which removes the shadow. On all versions, padding
     * for overlapping corners is turned off.
     */
    private void applyCardDefaults() {
        if (Build.VERSION.SDK_INT < 21) {
            setCardElevation(0f);
            setMaxCardElevation(0f);
        }
        setPreventCornerOverlap(false);
    }

    public ZQCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCardDefaults();
    }

    public ZQCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCardDefaults();
    }
}
