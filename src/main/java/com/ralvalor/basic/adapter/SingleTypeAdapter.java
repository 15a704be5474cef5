/*
 * Fixes a DataListAdapter to a single row layout: every content row is inflated from
 * getLayoutResId() with the same view type, and initViewHolder runs once per new holder, before
 * any binding.
 */
package com.ralvalor.basic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends DataListAdapter<T> {
    public SingleTypeAdapter(List<T> list) {
        super(list);
    }

    @Override
    protected final HeaderFooterViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutResId(), parent, false);
        HeaderFooterAdapter.HeaderFooterViewHolder holder = new HeaderFooterAdapter.HeaderFooterViewHolder(view);
        this.initViewHolder(holder);
        return holder;
    }

    public SingleTypeAdapter(List<T> list, HeaderFooterAdapter.OnItemClickListener listener) {
        super(list, listener);
    }

    protected abstract int getLayoutResId();

    protected void initViewHolder(HeaderFooterViewHolder holder) {
    }

    @Override
    protected final int getContentViewType(int position) {
        // Integer.MAX_VALUE - 3 is the largest value below the three reserved types, so
        // getItemViewType accepts it.
        return 2147483644;
    }
}
