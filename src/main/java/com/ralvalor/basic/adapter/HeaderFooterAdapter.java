/*
 * Wraps subclass content in a RecyclerView adapter that adds an optional header, footer and empty
 * view. getItemCount and getItemViewType derive the row layout from getDataCount() and the
 * show-when-empty flags. The notifyContent* methods turn content range changes into adapter
 * notifications, and fold in the empty view, header and footer appearing or disappearing when the
 * list becomes empty or non-empty. Subclasses supply the data count, content view types, holders
 * and binding, and the three largest int values are reserved as view types.
 */
package com.ralvalor.basic.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<HeaderFooterAdapter.HeaderFooterViewHolder> {
    /**
     * The reserved types sit at the top of the int range, and getItemViewType rejects them from
     * content. Other code compares against the same literal values.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;
    private static final int TYPE_EMPTY = Integer.MAX_VALUE;
    private View headerView;
    private View footerView;
    private View emptyView;
    private boolean headerShownWhenEmpty;
    private boolean footerShownWhenEmpty;
    private OnItemClickListener onItemClickListener;

    public HeaderFooterAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public final int getItemCount() {
        // Example: 3 items with a header and a footer give 5 rows; 0 items with an empty view and
        // a header shown when empty give 2.
        int count = this.getDataCount();
        if (count == 0) {
            if (this.emptyView != null) {
                ++count;
            }

            if (this.headerView != null && this.headerShownWhenEmpty) {
                ++count;
            }

            if (this.footerView != null && this.footerShownWhenEmpty) {
                ++count;
            }
        } else {
            if (this.headerView != null) {
                ++count;
            }

            if (this.footerView != null) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Positions pass through unchanged; callers must already include the header offset.
     */
    public final void notifyContentRangeChanged(int positionStart, int itemCount) {
        this.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyContentRangeInserted(int positionStart, int itemCount) {
        int position;
        // Equality means the data count went from zero to itemCount, so the list has just become
        // non-empty. Example: with a header and footer both hidden when empty and an empty view
        // set, inserting 3 items at 1 becomes notifyItemChanged(0) for the empty view's row plus
        // notifyItemRangeInserted(1, 4), taking the count from 1 to 5.
        if (this.getDataCount() == itemCount) {
            position = positionStart;
            // the header was hidden while the list was empty and becomes visible now
            if (this.getHeaderView() != null && !this.isHeaderShownWhenEmpty()) {
                position = positionStart - 1;
                ++itemCount;
            }

            if (this.getFooterView() != null && !this.isFooterShownWhenEmpty()) {
                ++itemCount;
            }

            // The empty view occupies `position`. It is passed to notifyItemChanged(), and the remaining range
            // then starts one later and is one shorter.
            if (this.getEmptyView() != null) {
                this.notifyItemChanged(position);
                positionStart = position + 1;
                --itemCount;
                position = positionStart;
            }
        } else {
            position = positionStart;
        }

        this.notifyItemRangeInserted(position, itemCount);
    }

    public int getDataPosition(int position) {
        // Subtracts one whenever a header view is set, even while the list is empty and the header
        // is hidden.
        return this.headerView != null ? position - 1 : position;
    }

    public View getEmptyView() {
        return this.emptyView;
    }

    public View getFooterView() {
        return this.footerView;
    }

    public View getHeaderView() {
        return this.headerView;
    }

    public int getDataSize() {
        return this.getDataCount();
    }

    public boolean isFooterShownWhenEmpty() {
        return this.footerShownWhenEmpty;
    }

    public boolean isHeaderShownWhenEmpty() {
        return this.headerShownWhenEmpty;
    }

    public final void notifyContentRangeRemoved(int positionStart, int itemCount) {
        int position;
        // Zero data means this removal emptied the list. Example: clearing 3 items from header,
        // items and footer (5 rows), with both hidden when empty and an empty view set, gives
        // notifyItemChanged(0) plus notifyItemRangeRemoved(1, 4), leaving 1 row.
        if (this.getDataCount() == 0) {
            position = positionStart;
            // the header is hidden again now that the list became empty
            if (this.getHeaderView() != null && !this.isHeaderShownWhenEmpty()) {
                position = positionStart - 1;
                ++itemCount;
            }

            if (this.getFooterView() != null && !this.isFooterShownWhenEmpty()) {
                ++itemCount;
            }

            if (this.getEmptyView() != null) {
                this.notifyItemChanged(position);
                positionStart = position + 1;
                --itemCount;
                position = positionStart;
            }
        } else {
            position = positionStart;
        }

        this.notifyItemRangeRemoved(position, itemCount);
    }

    public final void notifyContentItemInserted(int position) {
        this.notifyContentRangeInserted(position, 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches, and it replaces any lookup on that manager.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // header, footer and empty view take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 2147483647, 2147483646 and 2147483645 equal TYPE_EMPTY, TYPE_HEADER and
                    // TYPE_FOOTER; every other type takes one span.
                    return HeaderFooterAdapter.this.getItemViewType(position) != 2147483647 && HeaderFooterAdapter.this.getItemViewType(position) != 2147483646 && HeaderFooterAdapter.this.getItemViewType(position) != 2147483645 ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }

    }

    @Override
    public final HeaderFooterAdapter.HeaderFooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderFooterAdapter.HeaderFooterViewHolder holder;
        HeaderFooterAdapter.HeaderFooterViewHolder result;
        switch(viewType) {
        // Header, footer and empty view are single View instances, so each case wraps that same
        // view in a new holder.
        case 2147483645:
            result = new HeaderFooterAdapter.HeaderFooterViewHolder(this.footerView);
            return result;
        case 2147483646:
            holder = new HeaderFooterAdapter.HeaderFooterViewHolder(this.headerView);
            return holder;
        case 2147483647:
            holder = new HeaderFooterAdapter.HeaderFooterViewHolder(this.emptyView);
            return holder;
        default:
            holder = this.createContentViewHolder(parent, viewType);
            result = holder;
            if (null != this.onItemClickListener) {
                final HeaderFooterAdapter.HeaderFooterViewHolder clickedHolder = holder;
                // Reports the holder's adapter position at click time, which counts the header
                // row; getDataPosition converts it to a list index. The listener field is read
                // again at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HeaderFooterAdapter.this.onItemClickListener != null) {
                            HeaderFooterAdapter.this.onItemClickListener.onItemClick(clickedHolder.getAdapterPosition());
                        }

                    }
                });
                result = holder;
            }

            return result;
        }
    }

    protected void bindContentViewHolderWithPayloads(HeaderFooterAdapter.HeaderFooterViewHolder holder, int position, List<Object> payloads) {
        this.bindContentViewHolder(holder, position);
    }

    public void setEmptyLayout(RecyclerView recyclerView, int layoutResId) {
        // Inflated against the RecyclerView so its layout params resolve, but not attached; it is
        // shown only when getItemCount and getItemViewType see zero data.
        this.emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
    }

    @Override
    public final void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, int position) {
        // Null payloads lead to bindContentViewHolder. RecyclerView itself calls the
        // three-argument overload with a non-null list, possibly empty, which goes to
        // bindContentViewHolderWithPayloads.
        this.onBindViewHolder(holder, position, (List<Object>) null);
    }

    public final void notifyContentItemChanged(int position, Object payload) {
        this.notifyContentRangeChangedWithPayload(position, 1, payload);
    }

    @Override
    public void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, int position, List<Object> payloads) {
        // Header, footer and empty view are fixed views, so they get no binding.
        if (this.getItemViewType(position) != TYPE_EMPTY && this.getItemViewType(position) != TYPE_HEADER && this.getItemViewType(position) != TYPE_FOOTER) {
            if (payloads == null) {
                this.bindContentViewHolder(holder, position);
            } else {
                this.bindContentViewHolderWithPayloads(holder, position, payloads);
            }
        }

    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // With no data the empty view sits at position 0, or at 1 when a header is shown when
        // empty; it is checked before the header so the two never claim the same row.
        if (this.emptyView != null && position == (this.headerView != null && this.headerShownWhenEmpty ? 1 : 0) && this.getDataCount() == 0) {
            viewType = TYPE_EMPTY;
        } else if (this.headerView != null && position == 0 && (this.getDataCount() > 0 || this.headerShownWhenEmpty)) {
            viewType = TYPE_HEADER;
        } else if (this.footerView != null && position == this.getItemCount() - 1 && (this.getDataCount() > 0 || this.footerShownWhenEmpty)) {
            viewType = TYPE_FOOTER;
        } else {
            viewType = this.getContentViewType(position);
            // A content type equal to a reserved value would be routed to the header, footer or
            // empty holder, so it fails here instead.
            if (viewType == 2147483647 || viewType == 2147483646 || viewType == 2147483645) {
                StringBuilder message = new StringBuilder();
                message.append("view type ");
                message.append(viewType);
                message.append(" is reserved.");
                throw new RuntimeException(message.toString());
            }
        }

        return viewType;
    }

    public final void notifyContentRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        this.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    protected abstract void bindContentViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, int position);

    protected abstract HeaderFooterAdapter.HeaderFooterViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    protected abstract int getContentViewType(int position);

    protected abstract int getDataCount();

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> viewCache;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            this.viewCache = new SparseArray<>();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            // Caches each lookup by id. A null result is stored but counts as a miss, so it is
            // looked up again on the next call. The unchecked cast means a wrong view type fails
            // with ClassCastException where the caller assigns the result.
            View cached = this.viewCache.get(id);
            View view = cached;
            if (cached == null) {
                view = this.itemView.findViewById(id);
                this.viewCache.put(id, view);
            }

            return (T) view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
