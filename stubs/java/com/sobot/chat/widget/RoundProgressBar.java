// Stand-in for Sobot's round upload progress view (com.sobot.chat.widget.RoundProgressBar, not served on Maven Central): a plain view.
package com.sobot.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view draws nothing, while Sobot's bar draws upload progress as a ring.
 */
public class RoundProgressBar extends View {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
