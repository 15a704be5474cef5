/*
 * Draws a vertical strip of the letters A to Z and # and reports which letter a finger is over as
 * it slides along the strip. dispatchTouchEvent maps the touch height to a letter index. It
 * notifies the listener and an optional hint TextView only when the index changes, and stores the
 * index so onDraw highlights that letter in black. Lifting the finger clears the highlight and
 * hides the hint without calling the listener.
 */
package com.ralvalor.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.basic.R;

public class SideBar extends View {

    /**
     * Each letter gets an equal share of the view height; the array is public, static and
     * non-final, so every SideBar shares its content.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private TextView hintView;
    private OnTouchingLetterChangedListener listener;
    /**
     * A value of -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.background_contacts_sidebar);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        OnTouchingLetterChangedListener correspondingListener = listener;
        // Scales the touch y to the letter count; for example, with a height of 540 px and 27
        // letters, y = 100 gives (100/540)*27 = 5, the letter F.
        int currentIndex = (int) ((y / getHeight()) * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            default:
                // Every action other than up, including down and move, lands here; repeated events
                // on the same letter and touches above or below the strip are consumed without a
                // callback.
                if (oldIndex == currentIndex) {
                    return true;
                }
                if (currentIndex < 0 || currentIndex >= LETTERS.length) {
                    return true;
                }
                if (correspondingListener != null) {
                    correspondingListener.onTouchingLetterChanged(
                            LETTERS[currentIndex]);
                }
                if (hintView != null) {
                    hintView.setText(LETTERS[currentIndex]);
                    hintView.setVisibility(View.VISIBLE);
                }

                selectedIndex = currentIndex;
                invalidate();
                break;
        }
        // Returning true for every event keeps the whole gesture in this view, and the base
        // dispatch is skipped, so this view's onTouchEvent is never called.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 px, each row is 540/27 = 20 px and letter i sits
        // on the baseline 20*(i+1).
        int singleIndexHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is reset after each letter, so the style is rebuilt on every pass and the
            // black bold highlight cannot leak into the next letter.
            paint.setColor(0xffffffff);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30f);
            if (i == selectedIndex) {
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleIndexHeight * i + singleIndexHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
