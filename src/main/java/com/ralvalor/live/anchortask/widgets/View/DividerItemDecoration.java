/*
 * Draws a separator for each visible child of a RecyclerView and reserves room for it under every
 * item. The two-argument constructor reads the theme's list divider drawable. The four-argument
 * constructor also sets a fill paint and a thickness, and when both exist the drawable and then
 * the painted rectangle are drawn into the same bounds. onDraw picks one of two drawing routines
 * from the orientation, while getItemOffsets always adds dividerHeight below each item whatever
 * the orientation.
 */
package com.ralvalor.live.anchortask.widgets.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: RecyclerView视图 分隔线封装类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Single theme attribute resolved in the constructor; index 0 of the TypedArray matches this
     * position.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private Paint paint;

    /**
     * Thickness in pixels, used both for the reserved bottom offset and for the size of each drawn
     * strip; 2 unless the four-argument constructor sets it.
     */
    private int dividerHeight = 2;

    private int orientation;


    public DividerItemDecoration(Context context, int orientation){
        // Only the two LinearLayoutManager constants pass; any other value fails before any theme
        // lookup.
        if(orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider, which both draw loops check before drawing.
        divider = typedArray.getDrawable(0);
        // Returns the TypedArray to the framework after the one read; it must not be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * 在需要分隔线的时候，创建该构造函数传入分隔线的高度和颜色
     */
    public DividerItemDecoration(Context context,int orientation, int height,int color){
        this(context, orientation);
        this.dividerHeight = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites any offsets the base call set, so only the bottom gets space, e.g. 2 pixels
        // by default.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        }else{
            drawHorizontal(c,parent);
        }
    }


    /**
     * 绘制水平分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just past the child's bottom margin: a child ending at y 200 with
            // an 8 pixel margin and dividerHeight 2 gets a strip from 208 to 210, spanning the
            // padded width of the list.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same idea on the x axis: a strip dividerHeight wide starting after the right margin
            // and spanning the padded height of the list.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
