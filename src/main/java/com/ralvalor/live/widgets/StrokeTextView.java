/*
 * Draws an outline behind a text view's text. It paints the same text in the stroke colour with a
 * fill-and-stroke paint, then lets TextView draw the normal text on top. Colour and width come
 * from the stroke_color and stroke_width attributes; the one-argument constructor reads neither,
 * so that path never outlines.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvalor.live.R;

public class StrokeTextView extends TextView {

    private TextPaint strokePaint;
    private int strokeColor;
    private int strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0);
        // Both default to 0, and a width of 0 turns the outline off.
        strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.StrokeTextView_stroke_width, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            if (strokePaint == null) {
                strokePaint = new TextPaint();
            }
            // Copies size, flags, typeface and alpha so the outline glyphs match the real ones.
            TextPaint paint = getPaint();
            strokePaint.setTextSize(paint.getTextSize());
            strokePaint.setFlags(paint.getFlags());
            strokePaint.setTypeface(paint.getTypeface());
            strokePaint.setAlpha(paint.getAlpha());

            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            String text = getText().toString();
            // The outline is centred across the whole view width: in a 300 px view with 200 px of
            // text it starts at x = 50. It uses the baseline of TextView's first line.
            final float v = (getWidth() - strokePaint.measureText(text)) / 2;
            final int baseline = getBaseline();
            canvas.drawText(text, v, baseline, strokePaint);

        }
        // Called last so the regular text covers the inner part of the stroke.
        super.onDraw(canvas);
    }
}
