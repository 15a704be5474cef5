/*
 * Adds spacing between the items of a LinearLayoutManager list and equal padding on both
 * cross-axis sides, in either orientation; the constructor converts the dp values to pixels.
 */
package com.ralvalor.basic.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spacing;
    private int edgeSpacing;

    public LinearSpacingItemDecoration(Context context, int spacing) {
        this(context, spacing, 0, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int orientation = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // With includeEdge the item at position 0 gets no offsets and the rest are counted from
        // the next item, so the first spaced item also starts flush.
        if (this.includeEdge) {
            if (position == 0) {
                return;
            }

            --position;
        }

        // 1 is VERTICAL: spacing goes above every item but the first, and edgeSpacing goes left
        // and right; horizontal lists use left spacing and top/bottom edge spacing.
        if (orientation == 1) {
            if (position == 0) {
                outRect.top = 0;
            } else {
                outRect.top = this.spacing;
            }

            outRect.right = outRect.left = this.edgeSpacing;
        } else {
            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = this.spacing;
            }

            outRect.bottom = outRect.top = this.edgeSpacing;
        }

    }

    public LinearSpacingItemDecoration(Context context, int spacing, int edgeSpacing, boolean includeEdge) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the pixel values are truncated to int.
        this.spacing = (int)TypedValue.applyDimension(1, (float)spacing, context.getResources().getDisplayMetrics());
        this.edgeSpacing = (int)TypedValue.applyDimension(1, (float)edgeSpacing, context.getResources().getDisplayMetrics());
        this.includeEdge = includeEdge;
    }
}
