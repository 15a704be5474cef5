/*
 * Draws a mask over its parent with highlighted shapes around target views, and places guide views
 * next to those targets. The maps share one integer index as key: each index links a target view,
 * an optional padding and a list of guide views. Guide-view offsets are keyed by the guide view's
 * hashCode instead. On each draw, the mask bitmap is filled with maskColor through the private
 * canvas, each target's shape is painted into it with the shared paint, and the bitmap is then
 * drawn to the screen. Layout places each guide view at its target's top-left corner plus its
 * margins and offset. A touch release dismisses the view when it is cancelable.
 */
package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class HighlightGuideView extends FrameLayout {

    private static final String TAG = HighlightGuideView.class.getSimpleName();

    /**
     * The container this view is removed from in dismiss; while it is null, dismiss does nothing.
     */
    private ViewGroup parent;

    private List<OnDismissListener> dismissListeners;

    private boolean cancelable;
    private boolean fullScreen;

    private int width;
    private int height;
    /**
     * The private canvas draws into this bitmap, while onDraw's canvas parameter is the screen;
     * highlights go into the mask and never straight to the screen.
     */
    private Bitmap mask;
    private Canvas canvas;
    private Paint paint;

    private int maskColor;
    /**
     * Selects the case in drawHighlight; any value other than 0, 1 or 2 draws no shape, so the
     * mask stays solid.
     */
    private int shape;
    private Map<Integer, Integer> paddings;
    private Map<Integer, View> targetViews;
    private Map<Integer, List<View>> guideViews;

    /**
     * Each inner map must hold both "x" and "y", because onLayout unboxes both and a missing key
     * would throw NullPointerException.
     */
    private Map<Integer, Map<String, Integer>> viewOffsets;

    public interface OnDismissListener {
        void onDismiss();
    }

    protected HighlightGuideView() {
        super(null);
    }

    /**
     * Uses reflection to read the platform's internal dimen id for status_bar_height, then
     * converts that id to pixels. Any exception leaves the result at 0, so rects are then not
     * shifted. getViewRect calls this on every use when the view is not fullScreen.
     */
    private int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int x, h = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            h = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Hides the view and detaches it first, then notifies each non-null listener in list order.
     */
    public void dismiss() {
        if (parent == null) {
            return;
        }

        setVisibility(GONE);
        parent.removeView(this);

        for (OnDismissListener listener : dismissListeners) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole mask is refilled before shapes are drawn, so shapes from an earlier frame do
        // not stay behind after a target moves.
        this.canvas.drawColor(maskColor);

        super.onDraw(canvas);

        if (targetViews.size() == 0) {
            canvas.drawBitmap(mask, 0, 0, null);
            return;
        }
        for (int index : guideViews.keySet()) {
            // key 10152 holds guide views that have no target view to highlight
            if (index == 10152) {
                continue;
            }
            View targetView = targetViews.get(index);
            if (targetView == null) {
                Log.e(TAG, "onDraw: targetView is null");
                continue;
            }

            int padding = 0;
            if (paddings.containsKey(index)) {
                padding = paddings.get(index);
            }

            // Draws into the mask through the private canvas, not into the screen canvas passed to
            // onDraw.
            drawHighlight(targetView, padding);
        }

        canvas.drawBitmap(mask, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int paramLeft, int paramTop,
                            int paramRight, int paramBottom) {
        super.onLayout(changed, paramLeft, paramTop, paramRight, paramBottom);

        // For a key with a target, the origin is the target's top-left corner from getViewRect;
        // for key 10152 the origin stays at 0,0, so only margins and offsets place those views.
        for (int index : guideViews.keySet()) {
            int left = 0, top = 0;
            if (index != 10152) {
                View targetView = targetViews.get(index);
                Rect rect = getViewRect(targetView);
                left = rect.left;
                top = rect.top;
            }
            List<View> views = guideViews.get(index);
            for (View view : views) {
                int x = 0, y = 0;
                if (viewOffsets.containsKey(view.hashCode())) {
                    x = viewOffsets.get(view.hashCode()).get("x");
                    y = viewOffsets.get(view.hashCode()).get("y");
                }

                FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                int gravity = layoutParams.gravity;
                int absGravity = 0;
                // Below API 17, absGravity stays 0, so horizontal centering never applies there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    absGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
                }
                int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                // The full gravity value is compared, so only CENTER_HORIZONTAL on its own
                // centers. For example, CENTER (0x11) is not equal to 0x01 and falls back to
                // margin placement, while its vertical bits still center vertically.
                if (absGravity == Gravity.CENTER_HORIZONTAL) {
                    // Centers across the stored width: with width 1080 and a view 400 wide, x =
                    // 340.
                    view.setX((width - view.getMeasuredWidth()) / 2);
                } else {
                    // For example, leftMargin 20 plus target left 100 plus offset x 10 gives x =
                    // 130.
                    view.setX(layoutParams.leftMargin + left + x);
                }

                if (vGravity == Gravity.CENTER_VERTICAL) {
                    view.setY((height - view.getMeasuredHeight()) / 2);
                } else {
                    view.setY(layoutParams.topMargin + top + y);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so touches never reach the views under the mask; only ACTION_UP
        // with cancelable set dismisses.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (cancelable) {
                dismiss();
            }
        }
        return true;
    }

    // shape: 0 rectangle, 1 circle, 2 oval
    private void drawHighlight(View targetView, int padding) {
        int w = targetView.getWidth();
        int h = targetView.getHeight();

        Rect rect = getViewRect(targetView);
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;

        RectF rectF;
        switch (shape) {
            case 0:
                // Each side grows by padding: a target at 100,200,300,260 with padding 10 gives
                // 90,190,310,270.
                rectF = new RectF(left - padding, top - padding, right + padding, bottom + padding);
                canvas.drawRect(rectF, paint);
                break;
            case 1:
                // The radius is half of (the larger side plus padding): w 100, h 60, padding 20
                // gives (100+20)/2 = 60, centered on the target's middle.
                int r = ((w > h) ? w : h) + padding;
                r = r / 2;
                canvas.drawCircle(left + w / 2, top + h / 2, r, paint);
                break;
            case 2:
                rectF = new RectF(left - padding, top - padding, right + padding, bottom + padding);
                canvas.drawOval(rectF, paint);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the on-screen position and the measured size. When not fullScreen, top is moved up by
     * the status bar height, e.g. screen y 300 with a 72 px bar gives top 228.
     */
    private Rect getViewRect(View view) {
        int[] position = new int[2];
        Rect rect = new Rect();
        view.getLocationOnScreen(position);

        rect.left = position[0];
        if (fullScreen) {
            rect.top = position[1];
        } else {
            rect.top = position[1] - getStatusBarHeight();
        }
        rect.right = rect.left + view.getMeasuredWidth();
        rect.bottom = rect.top + view.getMeasuredHeight();

        return rect;
    }
}
