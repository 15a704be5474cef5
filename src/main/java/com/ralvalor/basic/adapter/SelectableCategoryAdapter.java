/*
 * Binds each category's icon and name and marks one row through the item view's selected state,
 * which the layout can style. The selection is only a stored index, so it is cleared whenever the
 * data is replaced.
 */
package com.ralvalor.basic.adapter;

import com.ralvalor.basic.R;
import com.ralvalor.basic.bean.GameCategory;
import com.teltaria.framework.widgets.FrescoImage;

import android.widget.TextView;

import java.util.List;

/**
 * Grid of categories (icon and name) with at most one selected item. Positions are adapter
 * positions, as the click listener reports them.
 */
public class SelectableCategoryAdapter extends SingleTypeAdapter<GameCategory> {
    /**
     * -1 means that nothing is selected.
     */
    private int selectedPosition = -1;

    public SelectableCategoryAdapter(List<GameCategory> list, OnItemClickListener listener) {
        super(list, listener);
    }

    /**
     * Marks the item at position as the selected one; false when there is no item there.
     */
    public boolean selectItem(int position) {
        if (getItem(position) == null) {
            return false;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // The previously selected row is redrawn to drop its mark; when there was no earlier
        // selection there is nothing to redraw.
        if (old != -1) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        return true;
    }

    @Override
    public void replaceData(List<GameCategory> list) {
        // Cleared before the new list arrives, since the old index would point at an unrelated
        // item.
        selectedPosition = -1;
        super.replaceData(list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_selectable_category;
    }

    @Override
    protected void bindContentViewHolder(HeaderFooterViewHolder holder, int position) {
        GameCategory category = getItem(position);
        FrescoImage icon = holder.findView(R.id.icon);
        icon.setImageURI(category.getAppIcon());
        TextView name = holder.findView(R.id.title);
        name.setText(category.getName());
        // Every rebind recomputes the mark, so a recycled view never keeps a stale selected state.
        holder.itemView.setSelected(position == selectedPosition);
    }
}
