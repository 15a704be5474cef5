/*
 * Adapts a list of items to a RecyclerView while adding up to three extra full-width rows: a
 * header container, an empty-state container and a footer container, each counted as one row
 * however many child views it holds. getItemCount and getItemViewType must agree on one layout:
 * the header first, then either the data rows or the single empty row, then the footer, with types
 * 101, 102 and 103 marking the extra rows. onCreateViewHolder wraps the shared containers for
 * those types and passes data rows to createItemViewHolder. onBindViewHolder shifts the adapter
 * position past the header before calling bindItem. The empty row counts only after
 * refreshEmptyView has moved the stored empty view into its container and while the data list is
 * empty.
 */
package com.teltaria.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.teltaria.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供EmptyView/Header/Footer支持的Adapter基类
 * <p>
 * 类型区分(viewType)
 * 101: headerView
 * 102: emptyView
 * 103: footerView
 * 其余: item
 * <p>
 * items数量=数据数量+headerView数量+footerView数量+emptyView要显示则加1
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class HeaderFooterAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<ItemViewHolder> {

    private final String TAG = this.getClass().getSimpleName();
    // Set by setEmptyView; together with hasEmptyView it decides whether the empty row is counted
    // and typed.
    private boolean emptyViewEnabled = false;

    // The header and footer rows show only while these flags are true and their container holds at
    // least one child.
    private boolean headerVisible = true;
    private boolean footerVisible = true;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    // Backing list kept by reference from setData; it must not be null, because getItemCount and
    // hasEmptyView call size() on it.
    private List<T> data;

    private Context context;
    // Vertical containers for header and footer views; each whole container is one adapter row of
    // type 101 or 103, so several child views still make a single row.
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    // Despite its name, this FrameLayout holds the empty view; attachEmptyView creates it on first
    // use, and it backs row type 102.
    private FrameLayout headerContainer;

    // Reads the data index that onBindViewHolder stored under tag_on_item_click, so the listener
    // gets a position into data rather than the adapter position.
    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_on_item_click);
            itemClickListener.onItemClick(HeaderFooterAdapter.this, view, position);
        }
    };

    // Same lookup as clickHandler; returning true consumes the long press, so a normal click does
    // not also fire.
    private View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag(R.id.tag_on_item_click);
            itemLongClickListener.onItemLongClick(HeaderFooterAdapter.this, v, position);
            return true;
        }
    };

    // The header and footer containers are built up front with match-parent width and wrap-content
    // height, so hasHeader and hasFooter depend only on their child counts.
    public HeaderFooterAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();

        // 创建容器
        headerLayout = new LinearLayout(this.context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLayout = new LinearLayout(this.context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 头部View的position,在调用notifyItemInsert/notifyItemRemoved中使用
     *
     * @return 0:Header显示中, -1:Header未显示
     */
    private int getHeaderPosition() {
        return (hasHeader() && headerVisible) ? 0 : -1;
    }

    /***
     * items总数量 = 数据数量 + headerView数量 + emptyView数量 + footerView数量
     */
    @Override
    public int getItemCount() {
        // Example: 3 items with a visible header and footer give 3 + 1 + 1 = 5. hasEmptyView is
        // false whenever data is non-empty, so the empty row and data rows are never counted
        // together.
        int count = data.size();
        if (hasHeader() && headerVisible) {
            count = count + 1;
        }

        if (hasEmptyView() && emptyViewEnabled) {
            count = count + 1;
        }

        if (hasFooter() && footerVisible) {
            count = count + 1;
        }

        return count;
    }

    // Takes a data index, not an adapter position, and returns null outside the list instead of
    // throwing.
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    protected Context getContext() {
        return this.context;
    }

    public boolean hasFooter() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public boolean hasHeader() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public boolean hasEmptyView() {
        // Requires both a view in the container and an empty data list, so having data hides the
        // empty row without touching the container.
        return headerContainer != null && headerContainer.getChildCount() > 0 && data.size() == 0;
    }

    // Needed after setEmptyView, which only stores the view; this moves the view into the
    // container, clears any current data and notifies the adapter.
    public void refreshEmptyView() {
        attachEmptyView(this.emptyView);
    }

    @Override
    public int getItemViewType(int position) {
        boolean hasHeader = hasHeader() && headerVisible;
        // With the empty row shown there are no data rows, so only up to three positions exist.
        // Example: with the header and footer visible, 0 maps to 101, 1 to 102 and 2 to 103; with
        // no header, 0 maps to 102 and 1 to 103.
        if (hasEmptyView() && emptyViewEnabled) {
            switch (position) {
                case 0:
                    return hasHeader ? 101 : 102;
                case 1:
                    return hasHeader ? 102 : 103;
                case 2:
                    return 103;
                default:
                    return super.getItemViewType(position);
            }
        }

        // Shifts past the header so position becomes a data index; a negative result can only be
        // the header row itself.
        position -= hasHeader ? 1 : 0;

        if (position < 0) {
            return 101;
        }

        // Example: with a visible header and 3 items, adapter position 4 becomes index 3, which
        // lies past the data and so is the footer.
        if (data.size() > 0) {
            if (position >= data.size()) {
                return 103;
            }
        } else {
            // With no data and no empty row, the only position left after the header is the
            // footer.
            if (hasFooter() && footerVisible) {
                return 103;
            }
        }

        // Data rows use the default type unless a subclass overrides getViewType. Types 101 to 103
        // are reserved.
        return getViewType(position);
    }

    /**
     * The view type of the data row at this data index; subclasses with several row layouts
     * override it.
     */
    public int getViewType(int position) {
        // Falls back to RecyclerView's default type, which is 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A staggered grid puts each item in one column by default, so the three extra rows are
        // set to full span when attached and stretch across every column.
        int type = holder.getItemViewType();
        //noinspection RedundantCast
        if ((type == 102 || type == 101 || type == 103) && (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    // Header, empty and footer rows use plain ItemViewHolders; only data rows are VH.
    public ItemViewHolder createViewHolderForView(View view) {
        // Returns a new holder around the given container on each call; subclasses can override it
        // to supply their own holder type.
        return new ItemViewHolder(view);
    }

    protected View inflateView(@LayoutRes int resId, ViewGroup parent) {
        // Inflates against parent for its layout params but with attachToRoot false, leaving the
        // RecyclerView to add the view itself.
        return LayoutInflater.from(context).inflate(resId, parent, false);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Only stores the view and enables the empty row; nothing shows until refreshEmptyView
        // puts the view into the container.
        this.emptyViewEnabled = true;
    }

    public void setData(List<T> data) {
        // notifyDataSetChanged rebinds every row and recomputes whether the header, empty and
        // footer rows appear.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 添加空View
     *
     * @param emptyView emptyView对应的view
     */
    private void attachEmptyView(View emptyView) {
        // A null view leaves everything unchanged, which also covers a refreshEmptyView call made
        // before any setEmptyView.
        if (emptyView == null) return;

        boolean isNew = false;
        boolean hadData = data.size() > 0;

        // 显示emptyView时清空已有数据
        if (hadData) {
            // hasEmptyView needs empty data, so existing items are removed here; because data is
            // the list handed to setData, the caller's list is cleared too.
            data.clear();
        }

        if (headerContainer == null) {
            headerContainer = new FrameLayout(context);
            isNew = true;
            // The container fills the RecyclerView by default, but takes the width and height from
            // the empty view's existing layout params when it has any.
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup.LayoutParams oldLp = emptyView.getLayoutParams();
            if (oldLp != null) {
                lp.width = oldLp.width;
                lp.height = oldLp.height;
            }

            headerContainer.setLayoutParams(lp);
        }

        // 先从原来的父View中移除emptyView,再放入容器
        ViewParent parent = emptyView.getParent();
        // A view can have only one parent, and addView below throws if the empty view is still
        // attached elsewhere.
        if (parent != null) {
            //noinspection ConstantConditions
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }

        // Clearing first keeps exactly one child, so a repeated call swaps the view instead of
        // stacking it.
        headerContainer.removeAllViews();
        headerContainer.addView(emptyView);

        // Only a first attach onto data that was already empty is a pure insertion; the empty row
        // lands at 0 + 1 = 1 with a visible header, otherwise at -1 + 1 = 0. Every other case,
        // such as dropped data or a replaced view, rebinds everything.
        if (isNew && !hadData) {
            notifyItemInserted(getHeaderPosition() + 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                // Each call wraps the same container view, so the extra rows reuse one view object
                // instead of inflating new ones.
                return createViewHolderForView(headerLayout);
            case 102:
                return createViewHolderForView(headerContainer);
            case 103:
                return createViewHolderForView(footerLayout);
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int originalPosition) {
        int position = originalPosition;
        // Example: with a visible header, adapter position 1 becomes data index 0.
        position -= (hasHeader() && headerVisible) ? 1 : 0;

        // The extra rows carry their content in the container views, so nothing is bound for them.
        switch (holder.getItemViewType()) {
            case 101:
            case 103:
            case 102:
                break;
            default:
                //noinspection unchecked
                bindItem((VH) holder, position, data.get(position));
                // 保存数据位置,供点击事件使用
                holder.itemView.setTag(R.id.tag_on_item_click, position);
                // Handlers are attached only when the listener field is non-null at bind time; a
                // row keeps whatever handler it had from an earlier bind.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(clickHandler);
                }
                if (itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(longClickHandler);
                }
                break;
        }
    }

    // Binds one data row; position is the data index and item is data.get(position).
    protected abstract void bindItem(VH holder, int position, T item);

    // viewType is the value getViewType returned for that data row.
    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    // position is the data index taken from the row's tag, which getItem accepts directly.
    public interface OnItemClickListener {
        void onItemClick(HeaderFooterAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(HeaderFooterAdapter adapter, View view, int position);
    }

}
