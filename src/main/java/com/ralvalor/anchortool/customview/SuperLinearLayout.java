/*
 * A LinearLayout that inserts divider views among its children on each measure pass, taking
 * drawables, margin, size, leading and trailing flags and a list of gap indexes from XML
 * attributes. onMeasure first removes the dividers added on the last pass and inserts fresh ones.
 * It then lets LinearLayout measure everything and stretches each divider across the finished
 * layout. The dividers list ties creation to removal. With no divider drawable it behaves as a
 * plain LinearLayout.
 */
package com.ralvalor.anchortool.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvalor.anchortool.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SuperLinearLayout extends LinearLayout {

    /**
     * Holds every DividerView made by createDividerView, so removeDividers can take them out again
     * before the next pass.
     */
    private List<View> dividers = new ArrayList<>();

    private Drawable dividerDrawable;
    private Drawable indicatorDrawable;
    private int dividerMargin;
    private int dividerSize;

    private boolean showLeadingDivider;

    private boolean showTrailingDivider;

    private String dividerIndexes;

    public SuperLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperLinearLayout);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int index = typedArray.getIndex(i);
            // The cases use raw styleable positions rather than R.styleable constants, so they
            // depend on the order of the attributes in the declared styleable.
            switch (index) {
                case 4:
                    dividerDrawable = typedArray.getDrawable(index);
                    break;
                case 0:
                    indicatorDrawable = typedArray.getDrawable(index);
                    break;
                case 2:
                    dividerMargin = typedArray.getDimensionPixelSize(index, 15);
                    break;
                case 5:
                    showLeadingDivider = typedArray.getBoolean(index, true);
                    break;
                case 3:
                    showTrailingDivider = typedArray.getBoolean(index, true);
                    break;
                case 6:
                    typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 7:
                    dividerSize = typedArray.getDimensionPixelSize(index, 1);
                    break;
                case 1:
                    dividerIndexes = typedArray.getString(index);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
    }

    private void addDivider(int i, int tm, int offset) {
        DividerView dividerView = createDividerView();
        dividerView.overlay = dividerDrawable;
        dividerView.background = indicatorDrawable;
        dividerView.overlayOffset = offset;
        LayoutParams dividerParams = createDividerParams();
        dividerParams.topMargin = tm;
        // addViewInLayout adds the child without requesting another layout, which matters because
        // this runs from inside onMeasure.
        addViewInLayout(dividerView, i, dividerParams);
    }

    /**
     * The size along the orientation is dividerSize, so super.onMeasure reserves it. The size
     * across is provisional; onMeasure overwrites it after super.onMeasure.
     */
    private LayoutParams createDividerParams() {
        if (getOrientation() != HORIZONTAL)
            return new LayoutParams(1, dividerSize);
        else
            return new LayoutParams(dividerSize, 1);
    }

    private void removeDividers() {
        //清除Divider
        Iterator<View> iterator = dividers.iterator();
        while (iterator.hasNext()) {
            View divider = iterator.next();
            removeView(divider);
            iterator.remove();
        }
    }

    private int getChildCountByVisible() {
        //获取子View数量
        int count = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            ++count;
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dividerDrawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Dividers from the previous pass are removed first, so the count below sees only real
        // children and dividers do not pile up.
        removeDividers();
        int count = getChildCountByVisible();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // index is the insertion position, and it moves past each real child as dividers push it
        // right. Example with children A, B and C, leading divider on and dividerIndexes "1": a
        // divider goes to 0, index skips A to 2, and gap 1 adds two dividers at 2 and 3. Index
        // then skips B and C, and the trailing one is appended, giving D A D D B C D.
        int index = 0;

        if (showLeadingDivider) {
            addDivider(index++, 0, 0);
        }
        //跳过第一个子View
        ++index;

        for (int j = 1; j < count; ++j) {
            if (isDividerAfter(j)) {
                addDivider(index++, 0, 0);
                // The second divider of each pair gets dividerMargin as its top margin; the first
                // has none.
                addDivider(index++, dividerMargin, 0);
            }
            ++index;
        }

        if (showTrailingDivider) {
            // Index -1 appends the divider after the last child.
            addDivider(-1, 0, 0);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The layout's measured size is known only now, so each divider is stretched across it and
        // measured exactly: full width in vertical layouts, full height in horizontal ones.
        for (View divider : dividers) {
            int width;
            int height;
            if (getOrientation() != HORIZONTAL) {
                width = getMeasuredWidth();
                height = dividerSize;
            } else {
                width = dividerSize;
                height = getMeasuredHeight();
            }
            divider.getLayoutParams().width = width;
            divider.getLayoutParams().height = height;
            //设置Measure属性
            divider.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private boolean isDividerAfter(int index) {
        // True when the decimal text of index occurs anywhere in dividerIndexes; for example "2,4"
        // matches 2 and 4.
        return dividerIndexes != null && dividerIndexes.contains(String.valueOf(index));
    }

    private DividerView createDividerView() {
        DividerView dividerView = new DividerView(getContext());
        dividers.add(dividerView);
        return dividerView;
    }

    private static class DividerView extends View {
        Drawable background;
        Drawable overlay;
        int overlayOffset;

        public DividerView(Context context) {
            super(context);
        }

        /**
         * Fills the whole view with background, then draws overlay shifted right by overlayOffset;
         * a null drawable is skipped.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            //通过返回的canvas进行绘制
            super.onDraw(canvas);
            int left = 0;
            int top = 0;
            int right = getWidth() ;
            int bottom = getHeight();
            if (background != null) {
                background.setBounds(left, top, right, bottom);
                background.draw(canvas);
            }
            if (overlay != null) {
                overlay.setBounds(left + overlayOffset, top, right, bottom);
                overlay.draw(canvas);
            }
        }
    }
}
