/*
 * Adapts a plain Object list to DataListAdapter by forwarding every content callback to a
 * DelegateManager. Each registered delegate claims items through isForViewType, and the manager
 * maps the chosen view type back to that delegate to create and bind holders. Delegates must be
 * registered with addDelegate before the adapter is asked for a content view type, because the
 * lookup throws when no delegate matches.
 */
package com.ralvalor.basic.adapter.delegate;

import android.view.ViewGroup;

import com.ralvalor.basic.adapter.DataListAdapter;
import com.ralvalor.basic.adapter.HeaderFooterAdapter.HeaderFooterViewHolder;

import java.util.List;

public class DelegateAdapter extends DataListAdapter<Object> {

    private DelegateManager delegateManager = new DelegateManager();

    public DelegateAdapter(List<Object> data) {
        super(data);
    }

    /**
     * Throws IllegalArgumentException for a reserved view type or one that is already registered;
     * see DelegateManager.addDelegate.
     */
    public void addDelegate(int viewType, AdapterDelegate delegate) {
        delegateManager.addDelegate(viewType, delegate);
    }

    @Override
    protected HeaderFooterViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType);//注册好的
    }

    @Override
    protected int getContentViewType(int position) {
        // The position is converted with getDataPosition first, so delegates receive indices into
        // getData().
        return delegateManager.getItemViewType(getData(), getDataPosition(position));
    }

    @Override
    protected void bindContentViewHolder(HeaderFooterViewHolder holder, int dataPosition) {
        // The incoming position goes through getDataPosition before use, the same conversion the
        // view-type lookup applies, and the delegate then reads from getData() with the result.
        delegateManager.onBindViewHolder(holder, getData(), getDataPosition(dataPosition));
    }

    @Override
    protected void bindContentViewHolderWithPayloads(HeaderFooterViewHolder holder, int pos, List<Object> payloads) {
        delegateManager.onBindViewHolder(holder, getData(), getDataPosition(pos), payloads);
    }
}
