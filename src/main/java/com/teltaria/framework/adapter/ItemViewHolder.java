/*
 * Minimal holder that keeps only the row view; the adapter also uses it as the base type for
 * data-row holders.
 */
package com.teltaria.framework.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HeaderFooterAdapter中使用的通用ViewHolder
 */

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
