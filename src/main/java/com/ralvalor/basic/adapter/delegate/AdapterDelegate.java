/*
 * Defines how one view type behaves in the delegate-based adapter. A subclass decides whether it
 * handles the item at a position, creates its holder and binds it, and DelegateManager calls these
 * methods.
 */
package com.ralvalor.basic.adapter.delegate;

import android.view.ViewGroup;

import com.ralvalor.basic.adapter.HeaderFooterAdapter;

import java.util.List;

/**
 * Base class for an {@link AdapterDelegate} to be registered
 */
public abstract class AdapterDelegate {

    /**
     * Payload-aware binding falls back to the full bind and drops the payloads unless a subclass
     * overrides it.
     */
    protected void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, List<Object> items,
                                    int position, List<Object> payloads) {
        onBindViewHolder(holder, items, position);
    }

    protected abstract HeaderFooterAdapter.HeaderFooterViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(HeaderFooterAdapter.HeaderFooterViewHolder holder, List<Object> items, int position);

    protected abstract boolean isForViewType(List<Object> items, int position);
}
