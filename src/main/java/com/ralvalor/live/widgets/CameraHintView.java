/*
 * Draws camera hints over a preview: a focus rectangle that is grey while focusing and turns green
 * or red on the result, and a centred zoom label such as "2.0x". The ICameraHintView calls each
 * set a visibility flag and invalidate, and onDraw paints only what is flagged. Hiding is done by
 * delayed Runnables on one shared Handler. Each call cancels the pending hide before posting a new
 * one.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ksyun.media.streamer.capture.camera.ICameraHintView;

import java.util.Locale;

public class CameraHintView extends View implements ICameraHintView {

    /**
     * Rectangle from the last startFocus call, drawn whenever focusVisible is true.
     */
    private Rect focusRect;
    private boolean focusVisible;
    private Paint strokePaint;
    private Handler handler;
    private Runnable hideFocusTask;
    private Runnable hideZoomTask;
    private float zoomRatio;
    private boolean zoomVisible;
    private Paint textPaint;

    public CameraHintView(Context context) {
        super(context);
        initPaints();
    }

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (focusVisible) {
            // Sets the width to 3 px on every draw, replacing the 1 dp set in initPaints.
            strokePaint.setStrokeWidth(3);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(focusRect.left, focusRect.top, focusRect.right, focusRect.bottom, strokePaint);
        }
        if (zoomVisible) {
            // One decimal place, so 2.0f shows as "2.0x"; in a locale that uses a comma decimal
            // separator it shows "2,0x".
            String text = String.format(Locale.getDefault(), "%.1f", zoomRatio) + "x";
            canvas.drawText(text,
                    (int) (getWidth() * 0.5f), (int) dpToPx(48), textPaint);
        }
    }

    @Override
    public void setFocused(boolean focused) {
        // 0xee00ff00 is green for success and 0xeeff0000 red for failure, both slightly
        // translucent. The result stays for 400 ms, cutting short the 3000 ms timeout from
        // startFocus.
        focusVisible = true;
        strokePaint.setColor(focused ? 0xee00ff00 : 0xeeff0000);
        handler.removeCallbacks(hideFocusTask);
        handler.postDelayed(hideFocusTask, 400);
        invalidate();
    }

    @Override
    public void startFocus(Rect focusRect) {
        focusVisible = true;
        this.focusRect = focusRect;
        strokePaint.setColor(0xeed7d7d7);
        handler.removeCallbacks(hideFocusTask);
        // If no result arrives, the grey rectangle hides itself after 3 s.
        handler.postDelayed(hideFocusTask, 3000);
        invalidate();
    }

    @Override
    public void updateZoomRatio(float zoomRatio) {
        zoomVisible = true;
        this.zoomRatio = zoomRatio;
        handler.removeCallbacks(hideZoomTask);
        // The label stays while zoomed and schedules a 1 s hide only when the ratio is exactly
        // 1.0; any other ratio cancels a pending hide.
        if (zoomRatio == 1.0f) {
            handler.postDelayed(hideZoomTask, 1000);
        }
        invalidate();
    }

    private void initPaints() {
        // Bound to the looper of the thread that constructs the view; both hide tasks run there.
        handler = new Handler();
        hideFocusTask = new Runnable() {

            @Override
            public void run() {
                focusVisible = false;
                invalidate();
            }
        };
        hideZoomTask = new Runnable() {

            @Override
            public void run() {
                zoomVisible = false;
                invalidate();
            }
        };
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(1));

        textPaint = new Paint();
        Typeface typeface = Typeface.DEFAULT;
        textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(16));
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
