/*
 * Shows one drawable beside the text, with its side and size read from XML attributes.
 * initAttributes loads the drawable, its width and height, and its side, which defaults to 3 (the
 * right). onMeasure sizes the drawable to the configured width and height. onDraw then attaches it
 * as a compound drawable on the chosen side. The one-argument constructor skips attribute loading,
 * which leaves no drawable and a position of 0 that onDraw ignores.
 */
package com.ralvalor.live.floatingball;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltaria.framework.common.DensityUtils;
import com.ralvalor.live.R;

public class DrawableTextView extends AppCompatTextView {
    /**
     * Null unless it is set from the drawable attribute or by a setter. onMeasure and onDraw both
     * accept null.
     */
    private Drawable drawable;
    /**
     * 图片宽度
     */
    private int drawableWidth;
    /**
     * 图片高度
     */
    private int drawableHeight;

    // 1左 2上 3右 4下
    private int position;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads all four values from the ImageTextView styleable before recycling the TypedArray. The
     * array must not be touched after recycle.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        drawable = typedArray.getDrawable(R.styleable.ImageTextView_drawable);
        // getDimensionPixelOffset truncates to whole pixels. For example, a 24dp attribute at
        // density 2 gives 48.
        drawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_drawableWidth, DensityUtils.dpToPx(20.0F));
        drawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_drawableHeight, DensityUtils.dpToPx(20.0F));
        position = typedArray.getInt(R.styleable.ImageTextView_position, 3);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setCompoundDrawables uses the bounds set in onMeasure, not the drawable's intrinsic
        // size. Any position outside 1–4 attaches nothing.
        switch (position) {
            case 1:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case 4:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (drawable != null) {
            // Applies the configured pixel size on every measure pass, so a newly assigned
            // drawable is sized here.
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
    }

    /**
     * Despite the name, the drawable still goes on the side chosen by position. invalidate
     * triggers a redraw, and onDraw reattaches the new drawable.
     */
    public void setDrawableLeft(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    /**
     * 设置图片
     *
     * @param resId 图片资源id
     */
    public void setDrawableLeft(int resId, Context context) {
        // Loads the drawable from the given context's resources. An unknown id throws
        // Resources.NotFoundException.
        drawable = context.getResources().getDrawable(resId);
        invalidate();
    }

}
