/*
 * Puts a HeaderFooterAdapter subclass into a RecyclerView inside a live activity and lets the main
 * looper run the layout. It then inspects the laid-out children: first the two text rows, and
 * after the data is emptied, the empty view.
 */
package com.teltaria.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    /**
     * The item view is itself the TextView, so the holder keeps it in a typed field for binding.
     */
    static class TextHolder extends ItemViewHolder {
        final TextView text;

        TextHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    /**
     * Only binding and holder creation are supplied; positions, view types and the empty view come
     * from HeaderFooterAdapter.
     */
    static class TextAdapter extends HeaderFooterAdapter<String, TextHolder> {
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindItem(TextHolder holder, int position, String item) {
            holder.text.setText(item);
        }

        @Override
        protected TextHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new TextHolder(new TextView(parent.getContext()));
        }
    }

    @Test
    public void itemsBindWithTheirDataIndexThenTheEmptyViewShows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter(activity);
        list.setAdapter(adapter);
        // Attaching the list as content lets the idling main looper run its layout, which creates
        // and binds the rows read below.
        activity.setContentView(list);

        adapter.setData(new ArrayList<>(Arrays.asList("a", "b")));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        // With no header, child 1 is data item 1, and the adapter stores that index under the
        // tag_on_item_click key.
        assertEquals(1, list.getChildAt(1).getTag(R.id.tag_on_item_click));

        View empty = new View(activity);
        adapter.setEmptyView(empty);
        adapter.setData(new ArrayList<>());
        // After the empty setData, refreshing makes the adapter report one row of type 102. That
        // row's ViewGroup holds the given empty view as its first child.
        adapter.refreshEmptyView();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals(102, adapter.getItemViewType(0));
        assertSame(empty, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
    }
}
