/*
 * Shows the filters in a horizontal list, marks the one last set or picked, and posts each pick on
 * the EventBus for whoever applies filters. setFilterType must be called before the view is built
 * to affect the first mark. After that the fragment keeps the latest pick itself.
 */
package com.ralvalor.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.live.R;
import com.ralvalor.live.adapter.FilterAdapter;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.filterconfig.FilterSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * Filter page of the filter dialog: a row of filters with the current one marked. Picking one
 * posts a FilterSettings with mode 1.
 */
public class FilterFragment extends Fragment {

    private FilterType filterType = FilterType.NONE;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        RecyclerView listView = view.findViewById(R.id.filter_listView);
        // Horizontal and not reversed, so the filters run left to right in the adapter's order.
        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter(getContext());
        // The current filter is marked before the adapter is attached, so the first layout already
        // shows it.
        adapter.select(filterType);
        adapter.setListener(new FilterAdapter.FilterSelectListener() {
            @Override
            public void onFilterSelected(FilterType type) {
                // Kept so a page rebuilt by the pager marks the same filter.
                filterType = type;
                FilterSettings settings = new FilterSettings();
                settings.setMode(1);
                settings.setFilterType(type);
                EventBus.getDefault().post(settings);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }
}
