/*
 * Backs a sticky-header contact list. Each row shows a SortModel's name, and rows whose sort
 * letters start with the same character share a header id, so they sit under one sticky header
 * that shows the sort letters. The SectionIndexer methods map between positions and first
 * characters. Each SortModel's sort letters are read with charAt(0), which throws on an empty
 * string.
 */
package com.ralvalor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teltaria.framework.widgets.stickylistheaders.StickyListHeadersAdapter;
import com.ralvalor.basic.R;
import com.ralvalor.basic.bean.SortModel;

import java.util.List;
import java.util.Locale;

/**
 * Contact adapter
 */
public class SortedContactsAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private List<SortModel> sortModels = null;
    private Context context;

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Headers are inflated against parent so their layout params apply, while item rows
            // below are inflated without a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_header, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Shows the full sort letters of the model at the requested position, so rows in one group
        // should carry the same letters.
        String headerTitle = sortModels.get(position).getSortLetters();
        holder.textView.setText(headerTitle);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long; for example, every model whose letters start with 'A' gets id
        // 65 and shares one header.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    private class HeaderViewHolder {
        TextView textView;
    }

    public SortedContactsAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes show once the caller notifies
        // the adapter.
        this.sortModels = sortModels;
    }

    public int getCount() {
        return this.sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ItemViewHolder {
        TextView titleView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        final SortModel mContent = sortModels.get(position);
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Section of the item at the current position
        int section = getSectionForPosition(position);
        // Only the name is bound from the model.
        holder.titleView.setText(this.sortModels.get(position).getName());
        return convertView;
    }

    /**
     * Returns the first sort letter of the item at the given position.
     */
    public int getSectionForPosition(int position) {
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns the first position whose upper-cased sort letter matches the given section, or -1.
     */
    public int getPositionForSection(int section) {
        // Scans linearly on each call and returns the first match, so the cost grows with the list
        // size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns the models themselves as the section objects, one per row.
        return sortModels.toArray();
    }

}
