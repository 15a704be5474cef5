/*
 * Custom view that draws a circular progress ring. It has an optional full background circle and
 * an arc covering progress over maxProgress of a full turn, stroked with a gradient from
 * startColor to endColor. Setters only store values, and only setProgress and
 * setProgressNotInUiThread also request a redraw, so other changes appear on the next draw. onDraw
 * rebuilds the arc rectangle, paints and shader from the current fields each time.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private int maxProgress = 100;                              //最大进度
    private float progress = 30;                                //当前进度
    private int circleLineStrokeWidth = 16;                     //画笔宽度
    private int backgroundColor = 0;                            //画笔背景色， 0 不画背景， 其他值 画背景
    private int startColor;
    private int endColor;
    private boolean changeDirection = false;                //改变绘制的方向，false 逆时针，true 顺时针

    private final RectF arcRect = new RectF();              //绘制的矩形
    private final Paint progressPaint = new Paint();        //进度画笔
    private final Paint backgroundPaint = new Paint();
    /**
     * attrs go only to View, and no custom attributes are read.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCircleLineStrokeWidth() {
        return circleLineStrokeWidth;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // 宽高不等时取较小值作为边长
        if (viewWidth != viewHeight) {
            // The circle uses the smaller side and is anchored at the top-left, so in a wide view
            // it sits at the left edge.
            viewWidth = Math.min(viewWidth, viewHeight);
            viewHeight = viewWidth;
        }

        // 矩形向内缩进半个线宽
        arcRect.left = circleLineStrokeWidth / 2;
        arcRect.top = circleLineStrokeWidth / 2;
        // Insetting by half the stroke keeps the stroke inside the view, so width 200 with stroke
        // 16 gives a rectangle from 8 to 192. Integer division drops the half pixel for odd
        // widths.
        arcRect.right = viewWidth - circleLineStrokeWidth / 2;
        arcRect.bottom = viewHeight - circleLineStrokeWidth / 2;

        if (backgroundColor != 0) {
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStrokeWidth(circleLineStrokeWidth);
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setColor(backgroundColor);
            canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        }

        // 绘制进度
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(circleLineStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);

        // The gradient spans the square's height, shading from startColor at the top to endColor
        // at the bottom.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, viewHeight,
                new int[]{startColor, endColor}, null,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);

        // 计算得到需要画进度的角度
        float sweepAngle = (changeDirection ? progress / maxProgress :
                -(progress / maxProgress)) * 360;

        // Starting at 270 degrees puts the arc's start at twelve o'clock. With progress 30 of 100
        // and changeDirection false, the sweep is -108, drawn counterclockwise.
        canvas.drawArc(arcRect, 270, sweepAngle, false, progressPaint);
    }

    /**
     * This only stores the ring's background color, so View's own background is left unchanged and
     * no redraw is requested.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setChangeDirection(boolean changeDirection) {
        this.changeDirection = changeDirection;
    }

    public void setCircleLineStrokeWidth(int circleLineStrokeWidth) {
        this.circleLineStrokeWidth = circleLineStrokeWidth;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw, so this can be called from a worker thread, unlike
     * setProgress.
     */
    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
