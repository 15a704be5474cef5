/*
 * Shows a fixed row of seven image filters with one highlighted as selected and reports taps to a
 * listener. selectedIndex is the shared state: binding colours the selected row's name and gives
 * its icon a bordered circle. A tap moves the index, rebinds the old and new rows, then calls
 * FilterSelectListener. select() moves the index from outside without rebinding anything.
 */
package com.ralvalor.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.common.ScreenUtils;
import com.ralvalor.live.R;
import com.ralvalor.live.filter.FilterResources;
import com.ralvalor.live.filter.FilterType;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public interface FilterSelectListener {
        void onFilterSelected(FilterType filterType);
    }

    /**
     * Order here is display order; selectedIndex indexes into this array, and 0 (NONE) is selected
     * initially.
     */
    private FilterType[] filters = new FilterType[]{
            FilterType.NONE, FilterType.SUNSET, FilterType.NOSTALGIA, FilterType.HEALTHY,
            FilterType.SAKURA, FilterType.WHITECAT, FilterType.ANTIQUE
    };

    private FilterSelectListener listener;
    private int selectedIndex = 0;

    private Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    /**
     * A type not in the array leaves the index unchanged, and rows already on screen keep their
     * look until they are rebound.
     */
    public void select(FilterType type) {
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == type) {
                this.selectedIndex = i;
            }
        }
    }

    @NonNull
    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent,
                false);
        FilterViewHolder holder = new FilterViewHolder(itemView);
        holder.icon = itemView.findViewById(R.id.iv_filter);
        holder.name = itemView.findViewById(R.id.tv_filter_name);
        holder.root = itemView;
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.name.setText(FilterResources.getFilterNameRes(filters[position]));

        // Selected rows use the main colour and a bordered icon; all others use white and a plain
        // circle.
        if (position == selectedIndex) {
            holder.name.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
            holder.icon.setHierarchy(buildHierarchy(true));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.base_white));
            holder.icon.setHierarchy(buildHierarchy(false));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected row does nothing and does not notify the listener.
                if (selectedIndex == position) {
                    return;
                }

                // Both the old and new rows are refreshed so only one shows the highlight. For
                // example, with index 0 selected, tapping row 3 rebinds rows 0 and 3 and reports
                // HEALTHY.
                int oldIndex = selectedIndex;
                selectedIndex = position;
                notifyItemChanged(oldIndex);
                notifyItemChanged(position);

                if (listener != null) {
                    listener.onFilterSelected(filters[position]);
                }
            }
        });
    }

    /**
     * A new hierarchy is built on every bind. It always uses the filter_none drawable as
     * placeholder, rounded to a circle, and adds a 1.5dp main-colour border only when the row is
     * selected.
     */
    private GenericDraweeHierarchy buildHierarchy(boolean selected) {
        Resources resources = context.getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
        RoundingParams params = new RoundingParams();
        params.setRoundAsCircle(true);
        if (selected) {
            params.setBorder(resources.getColor(R.color.lv_A_main_color), ScreenUtils.dpToPx(1.5F));
        }
        Drawable placeholder = resources.getDrawable(R.drawable.filter_none, null);

        return builder.setPlaceholderImage(placeholder)
                .setRoundingParams(params)
                .build();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        SimpleDraweeView icon;
        TextView name;
        View root;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }
}
