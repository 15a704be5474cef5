/*
 * Maps integer view types to AdapterDelegates in a SparseArray and routes the adapter's callbacks
 * to them. getItemViewType asks each delegate in turn whether it owns an item and returns that
 * delegate's key. onCreateViewHolder and both onBindViewHolder overloads later look the delegate
 * up again by that key, the bind methods through the holder's own getItemViewType. Every lookup
 * that finds nothing throws NullPointerException rather than returning a default.
 */
package com.ralvalor.basic.adapter.delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.ralvalor.basic.adapter.HeaderFooterAdapter;

import java.util.List;

public class DelegateManager {

    /**
     * SparseArray keeps its keys sorted ascending, so iteration follows view-type value, not
     * registration order.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public void addDelegate(int viewType, AdapterDelegate delegate) {
        // the three highest view types are reserved
        if (viewType == Integer.MAX_VALUE - 1
                || viewType == Integer.MAX_VALUE - 2
                || viewType == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The ViewType " + viewType + " is reserved.");
        }
        // A view type can be registered once; registering it again throws instead of replacing the
        // earlier delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("The ViewType " + viewType + " is already registered.");
        }
        delegates.put(viewType, delegate);
    }

    public int getItemViewType(List<Object> items, int position) {
        int delegatesCount = delegates.size();
        // The first delegate that claims the item wins, scanning from the lowest view type: if
        // delegates at 5 and 2 both accept the item, 2 is returned.
        for (int i = 0; i < delegatesCount; i++) {
            AdapterDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new NullPointerException("No AdapterDelegate added that matches position " + position + " in data source");
    }


    public HeaderFooterAdapter.HeaderFooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType); //view类型对应的delegate
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate found for ViewType " + viewType);
        }
        HeaderFooterAdapter.HeaderFooterViewHolder holder = delegate.onCreateViewHolder(parent); //新创建view的地方
        // A null holder is rejected here so that the failure names the delegate and the view type.
        if (holder == null) {
            throw new NullPointerException(
                    "ViewHolder returned from AdapterDelegate " + delegate + " for ViewType "
                            + viewType + " is null!");
        }
        return holder;
    }

    public void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, List<Object> items, int position) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) throw new NullPointerException("No AdapterDelegate found for ViewType " + holder.getItemViewType());
        delegate.onBindViewHolder(holder, items, position);
    }

    public void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, List<Object> items, int position, List<Object> payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate found for ViewType " + holder.getItemViewType());
        }
        delegate.onBindViewHolder(holder, items, position, payloads);
    }
}
