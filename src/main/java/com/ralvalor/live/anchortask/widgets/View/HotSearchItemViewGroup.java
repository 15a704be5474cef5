/*
 * Lays out children left to right and wraps them onto new rows when the next one would exceed the
 * available width, like tags in a flow. onMeasure measures each child and sums row heights to size
 * the group. onLayout then rebuilds the rows from the measured sizes and the actual width, places
 * each child, and reports the row count to the optional listener on every layout pass. Child
 * margins are read through MarginLayoutParams, which generateLayoutParams supplies for children
 * inflated from XML.
 */
package com.ralvalor.live.anchortask.widgets.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HotSearchItemViewGroup extends ViewGroup {

    // 保存生成child view
    private List<List<View>> rows = new ArrayList<>();
    // 每行的高度
    private List<Integer> rowHeights = new ArrayList<>();

    private OnGetLineCountListener listener;

    public HotSearchItemViewGroup(Context context) {
        this(context,null);
    }

    public HotSearchItemViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchItemViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without this, the casts to MarginLayoutParams in onMeasure and onLayout would fail for
        // XML-inflated children.
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows from earlier layout passes from piling up.
        rows.clear();
        rowHeights.clear();

        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        List<View> lineViews = new ArrayList<>();
        //viewgroup有多少child view，并且获取view的宽度，高度
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 记录这一行的最大高度
                rowHeights.add(lineHeight);
                // 记录当前行的Views
                rows.add(lineViews);
                // 重置行的宽高
                lineWidth = 0;
                // A wrap closes the current row and seeds the new one with this child's height.
                // Example with width 300 and children 120, 140 and 110 wide including margins: the
                // third gives 260 + 110 = 370 > 300, so it starts row two. If the very first child
                // is wider than the group, an empty row of height 0 is closed first and counted.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置view的集合
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }

        // 记录最后一行
        rowHeights.add(lineHeight);
        // The last row is always added, so with no children the listener still receives 1.
        rows.add(lineViews);

        //获取行数
        int rowCount = rows.size();
        if (listener != null){
            listener.onLineCount(rowCount);
        }

        int top = 0;

        // 遍历所有的View并设置位置
        for (int i = 0; i < rowCount; i++) {
            // 当前行的views和高度
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            // Each row starts again at x 0; top grows by the row's height once its children are
            // placed.
            int cl = 0;

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);

                // GONE children are skipped only here; they were still counted when rows were
                // broken above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                //计算child的left，top，right，bottom
                int lc = cl + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                cl += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }
            top += lineHeight;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth  = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int lineWidth =0;
        int lineHeight = 0;

        int width  = 0;
        int height = 0;

        int cCount = getChildCount();

        for (int i=0;i<cCount;i++){

            View child = getChildAt(i);

            // Passes the group's own specs, so margins are not subtracted from the space offered
            // to the child; they are added afterwards in childW and childH.
            measureChild(child,widthMeasureSpec,heightMeasureSpec);

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childW = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childH = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // Same break rule as onLayout, compared against the spec size; on a break the finished
            // row's width and height are folded into the totals.
            if ((lineWidth + childW) > sizeWidth) {

                width = Math.max(width,lineWidth);

                lineWidth = childW;
                height += lineHeight;
                lineHeight = childH;
            }else{
                lineWidth += childW;
                lineHeight = Math.max(lineHeight,childH);
            }
            // The last child closes the final row, which the loop otherwise never folds in; with
            // no children width and height stay 0.
            if (i == cCount-1){
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // An EXACTLY spec is used as given; for AT_MOST or UNSPECIFIED the widest row and the
        // summed row heights are used.
        setMeasuredDimension(
                (widthMode == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (heightMode == MeasureSpec.EXACTLY) ? sizeHeight : height

        );
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener){
        this.listener = listener;
    }

    /**
     * Called from onLayout with the number of rows, including any empty row.
     */
    public interface OnGetLineCountListener{
        public void onLineCount(int lineCount);
    }

}
