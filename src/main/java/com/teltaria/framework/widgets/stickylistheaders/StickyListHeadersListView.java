/*
 * Each draw finds the section of the first visible row and paints that section's header over the
 * rows, at the top padding plus the offset. A single cached header view is rebuilt and laid out
 * only when the section id changes. setAdapter clears the cached view and id so a new adapter
 * never reuses the old view. The setters only invalidate, so their changes show on the next draw.
 */
package com.teltaria.framework.widgets.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws, over its top edge, the header of the first visible item's section (from a
 * {@link StickyListHeadersAdapter}). The next section's first row pushes the header up as it
 * arrives.
 */
public class StickyListHeadersListView extends ListView {
    private boolean areHeadersSticky = true;
    private boolean drawingListUnderStickyHeader = true;
    private int stickyHeaderTopOffset;
    private View header;
    private long headerId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        invalidate();
    }

    /** False keeps the rows from showing through above the header's bottom edge. */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
        invalidate();
    }

    /** Moves the sticky header down (or up, when negative) by this many pixels. */
    public void setStickyHeaderTopOffset(int stickyHeaderTopOffset) {
        this.stickyHeaderTopOffset = stickyHeaderTopOffset;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        header = null;
        headerId = Long.MIN_VALUE;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        // Falls back to a plain draw when headers are not sticky, the adapter has no sections, no
        // rows are laid out, or the first visible position is past the adapter's count.
        if (!areHeadersSticky || !(adapter instanceof StickyListHeadersAdapter)
                || getChildCount() == 0 || first >= adapter.getCount()) {
            super.dispatchDraw(canvas);
            return;
        }
        StickyListHeadersAdapter stickyAdapter = (StickyListHeadersAdapter) adapter;
        long id = stickyAdapter.getHeaderId(first);
        if (header == null || id != headerId) {
            // The old header is passed as convertView so the adapter can refill it instead of
            // inflating a new view.
            header = stickyAdapter.getHeaderView(first, header, this);
            headerId = id;
            // The header is measured at exactly the list's inner width and at its natural height,
            // then laid out at 0,0; drawing translates it by the left padding later. For example,
            // a width of 1080 with 24px padding on each side gives a 1032px-wide header.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, width, header.getMeasuredHeight());
        }
        int top = getPaddingTop() + stickyHeaderTopOffset;
        // The first row of the next section pushes the header up.
        if (getChildCount() > 1 && first + 1 < adapter.getCount()
                && stickyAdapter.getHeaderId(first + 1) != id) {
            // Example: a 60px header at top 0 with the next section's first row at y=40 gives
            // min(0, 40-60) = -20, so the header slides 20px up. Only child 1 is checked, so the
            // push happens only while the second visible row starts a new section.
            top = Math.min(top, getChildAt(1).getTop() - header.getMeasuredHeight());
        }
        if (drawingListUnderStickyHeader) {
            super.dispatchDraw(canvas);
        } else {
            canvas.save();
            // Clipping everything above the header's bottom edge, including its pushed-up
            // position, keeps rows from showing through behind it.
            canvas.clipRect(0, top + header.getMeasuredHeight(), getWidth(), getHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }
}
