// Stand-in for Sobot's chat adapter base (com.sobot.chat.adapter.BaseChatAdapter, not served on Maven Central).
package com.sobot.chat.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the given list; subclasses build the rows.
 */
public abstract class BaseChatAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    public BaseChatAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
