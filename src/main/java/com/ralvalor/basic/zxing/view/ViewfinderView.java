/*
 * Draws the scanning overlay over a camera preview: a mask around the framing rectangle from
 * CameraFrameManager, corner marks, a moving scan line and dots for candidate points. Points
 * arrive through addPossibleResultPoint, for example from ViewfinderResultCallback, and go into a
 * set that onDraw swaps out on each pass. Each batch is drawn with large dots once, then with
 * small dots on the following pass. While no result bitmap is set, onDraw schedules another redraw
 * of the frame area after 10 ms, and this loop drives the animation. With a bitmap set, the loop
 * stops after that draw.
 */
package com.ralvalor.basic.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ralvalor.basic.R;
import com.ralvalor.basic.scan.CameraFrameManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    /**
     * Every constructor call writes this field, so all instances share the density of the most
     * recently built view.
     */
    private static float density;

    /**
     * Set on the first onDraw that finds a framing rectangle. Until then scanLinePos has not been
     * placed at the frame top.
     */
    boolean initialized;
    private int scanLinePos = 0;
    /**
     * Length in pixels of each corner arm, 20 dp, so at density 2.0 it is 40 px.
     */
    private int cornerLength;

    private Paint paint;
    /**
     * When non-null, onDraw paints this bitmap inside the frame instead of the scanning marks and
     * schedules no further redraws.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int possibleResultColor;
    /**
     * Holds the previous batch of points, which onDraw draws once more with 3 px dots before
     * dropping it.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (20 * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        frameColor = resources.getColor(R.color.lv_A_main_color);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * The invalidate is needed to return to scanning mode, because the redraw loop only
     * reschedules itself while no bitmap is shown.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraFrameManager.getInstance().getFramingRect();
        // Without a framing rectangle nothing is drawn and no redraw is scheduled, so the
        // animation pauses until something else invalidates the view.
        if (frame == null) {
            return;
        }

        if (!initialized) {
            initialized = true;
            scanLinePos = frame.top;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The mask color shows the mode: resultColor while a bitmap is shown, maskColor while
        // scanning.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // Four bands cover everything outside the frame. The +1 on the right and bottom bands
        // leaves the frame's last column and row uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);

            // corner marks of the frame
            canvas.drawRect(frame.left - 6, frame.top - 6, frame.left + cornerLength, frame.top, paint);
            // Each corner is two bars about 6 px thick and roughly cornerLength long, one
            // horizontal and one vertical, placed just outside the frame edges.
            canvas.drawRect(frame.left - 6, frame.top - 6, frame.left, frame.top + cornerLength, paint);

            canvas.drawRect(frame.right - cornerLength + 6, frame.top - 6, frame.right + 6, frame.top, paint);
            canvas.drawRect(frame.right, frame.top - 6, frame.right + 6, frame.top - 6 + cornerLength, paint);

            canvas.drawRect(frame.left - 6, frame.bottom + 6, frame.left + cornerLength - 6, frame.bottom, paint);
            canvas.drawRect(frame.left - 6, frame.bottom - cornerLength + 6, frame.left, frame.bottom + 6, paint);

            canvas.drawRect(frame.right - cornerLength + 6, frame.bottom, frame.right + 6, frame.bottom + 6, paint);
            canvas.drawRect(frame.right, frame.bottom - cornerLength + 6, frame.right + 6, frame.bottom + 6, paint);

            // move the scan line down and wrap around at the bottom
            scanLinePos += 5;
            // Wrap example: with top 100 and bottom 400, the line is drawn at 105, 110 and so on,
            // and goes back to 100 once it reaches 400.
            if (scanLinePos >= frame.bottom) {
                scanLinePos = frame.top;
            }
            final Bitmap scanLine = ((BitmapDrawable) getResources().getDrawable(R.drawable.scan_line)).getBitmap();
            final float picRatio = (scanLine.getHeight() * 1.0f / scanLine
                    .getWidth());
            // The line spans the frame width minus 5 px on each side and keeps the bitmap's aspect
            // ratio. A 400×10 bitmap in a 500 px frame gives 490 × 0.025 = 12.25, truncated to 12
            // px, centered on scanLinePos.
            final int lineHeight = (int) ((frame.width() - 10) * picRatio);
            canvas.drawBitmap(scanLine, null, new Rect(frame.left + 5, scanLinePos
                    - lineHeight / 2, frame.right - 5, scanLinePos + lineHeight / 2), paint);
            // Both sets are copied to locals first because the fields are replaced below, and any
            // point added meanwhile goes into the new set.
            Collection<ResultPoint> currentPossible = this.possibleResultPoints;
            Collection<ResultPoint> currentLast = this.lastPossibleResultPoints;
            // With no new points, nothing carries over to the next pass, but currentLast is still
            // drawn this time.
            if (currentPossible.isEmpty()) {
                this.lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<ResultPoint>(5);
                this.lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are treated as relative to the frame, so each is offset by
                    // the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            3.0f, paint);
                }
            }
            postInvalidateDelayed(10L, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Points collect here until the next onDraw takes the whole set.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
