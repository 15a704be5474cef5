/*
 * A single-line text view that scrolls overflowing text as a marquee and accepts Fresco drawee
 * spans.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;

public class MarqueeTextView extends SimpleDraweeSpanTextView {
    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Marquee scrolling only runs on a selected view, so selection is set here rather than
        // relying on focus.
        setSelected(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text is stored as NORMAL, whatever buffer type the caller asks for.
        super.setText(text, BufferType.NORMAL);
    }
}
