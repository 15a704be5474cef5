/*
 * Computes item offsets for a GridLayoutManager so that each row's gap is shared evenly across its
 * columns, with optional outer edge spacing, in either orientation. The constructor converts the
 * dp inputs to pixels once. getItemOffsets takes each item's column as its position modulo
 * spanCount.
 */
package com.ralvalor.basic.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int spacing, int spanCount) {
        this(context, spacing, 0, spanCount, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // With includeEdge the first position gets no offsets, and later positions are counted
        // from the next item, so the grid math starts at the second item.
        if (this.includeEdge) {
            if (position == 0) {
                return;
            }

            --position;
        }

        int orientation = ((GridLayoutManager)parent.getLayoutManager()).getOrientation();
        int spacing = this.spacing;
        int spanCount = this.spanCount;
        // Each item's share of one row's total gap. Example: spanCount 3, spacing 10px and
        // edgeSpacing 5px give (20 + 10) / 3 = 10, and every column then gets left 5 and right 5,
        // so both outer edges are 5 and each inner gap is 10.
        int itemOffset = ((spanCount - 1) * spacing + this.edgeSpacing * 2) / spanCount;
        int column = position % spanCount;
        // 1 is VERTICAL: rows stack, so top spacing separates rows and left/right split the
        // columns; the else branch swaps the axes.
        if (orientation == 1) {
            outRect.top = position < spanCount ? 0 : spacing;
            outRect.bottom = 0;
            int edgeSpacing = this.edgeSpacing;
            if (edgeSpacing > 0) {
                // Math.max keeps a single-column grid from dividing by zero.
                outRect.left = column * (itemOffset - edgeSpacing - edgeSpacing) / Math.max(1, this.spanCount - 1) + edgeSpacing;
            } else {
                outRect.left = column * itemOffset / Math.max(1, this.spanCount - 1);
            }

            outRect.right = itemOffset - outRect.left;
        } else {
            outRect.left = position < spanCount ? 0 : spacing;
            outRect.right = 0;
            int edgeSpacing = this.edgeSpacing;
            if (edgeSpacing > 0) {
                outRect.top = column * (itemOffset - edgeSpacing - edgeSpacing) / Math.max(1, this.spanCount - 1) + edgeSpacing;
            } else {
                outRect.top = column * itemOffset / Math.max(1, this.spanCount - 1);
            }

            outRect.bottom = itemOffset - outRect.top;
        }

    }

    public GridSpacingItemDecoration(Context context, int spacing, int edgeSpacing, int spanCount, boolean includeEdge) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so both spacings are given in dp and stored as
        // truncated pixels.
        this.spacing = (int)TypedValue.applyDimension(1, (float)spacing, context.getResources().getDisplayMetrics());
        this.edgeSpacing = (int)TypedValue.applyDimension(1, (float)edgeSpacing, context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }
}
