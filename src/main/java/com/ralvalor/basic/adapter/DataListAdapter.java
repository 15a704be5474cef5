/*
 * Keeps the content list behind a HeaderFooterAdapter and turns each change to it into the
 * matching notify call, adding one to positions when a header view is set. Each mutator changes
 * the list first and notifies after, because the base class reads getDataCount() while notifying
 * to decide whether the empty view, a hidden header or a hidden footer must appear or vanish.
 * getItem maps an adapter position back through getDataPosition.
 */
package com.ralvalor.basic.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataListAdapter<T> extends HeaderFooterAdapter {
    /**
     * The adapter's own list: the constructor and replaceData copy elements into it, so the
     * caller's list object is not kept.
     */
    private List<T> data = new ArrayList<>();

    public DataListAdapter(List<T> list) {
        this(list, (OnItemClickListener)null);
    }

    public void addItem(T item) {
        if (item != null) {
            int position;
            // The target position is taken before the add, so it equals the old size, plus one for
            // the header row.
            if (this.getHeaderView() != null) {
                position = this.data.size() + 1;
            } else {
                position = this.data.size();
            }

            List<T> items = this.data;
            items.add(items.size(), item);
            this.notifyContentItemInserted(position);
        }
    }

    public void replaceData(List<T> list) {
        int offset;
        if (this.getHeaderView() != null) {
            offset = 1;
        } else {
            offset = 0;
        }

        int oldSize = this.data.size();
        this.data.clear();
        int diff;
        if (list != null && list.size() > 0) {
            this.data.addAll(list);
            // Example: 5 old items and 3 new ones give diff 2, so 3 rows from offset are marked
            // changed and the 2 rows after them are removed.
            if (oldSize > 0) {
                diff = oldSize - list.size();
                if (diff < 0) {
                    this.notifyContentRangeChanged(offset, oldSize);
                    this.notifyContentRangeInserted(offset + oldSize, -diff);
                } else if (diff > 0) {
                    this.notifyContentRangeChanged(offset, list.size());
                    this.notifyContentRangeRemoved(offset + list.size(), diff);
                } else {
                    this.notifyContentRangeChanged(offset, oldSize);
                }
            } else {
                this.notifyContentRangeInserted(offset, list.size());
            }
        } else if (oldSize > 0) {
            // The list is now empty, so the base class also handles showing the empty view and
            // hiding the header or footer as configured.
            this.notifyContentRangeRemoved(offset, oldSize);
        }

    }

    public T getItem(int position) {
        int dataPosition = this.getDataPosition(position);
        // Header, footer and empty-view positions map outside the list, so they yield null instead
        // of throwing.
        return dataPosition >= 0 && dataPosition <= this.data.size() - 1 ? this.data.get(dataPosition) : null;
    }

    @Override
    protected final int getDataCount() {
        return this.data.size();
    }

    public void clear() {
        int offset;
        if (this.getHeaderView() != null) {
            offset = 1;
        } else {
            offset = 0;
        }

        int size = this.data.size();
        if (size != 0) {
            this.data.clear();
            this.notifyContentRangeRemoved(offset, size);
        }
    }

    public List<T> getData() {
        // Returns the live backing list, so changes made through it send no notifications.
        return this.data;
    }

    public DataListAdapter(List<T> list, OnItemClickListener listener) {
        super(listener);
        if (list != null && list.size() > 0) {
            this.data.addAll(list);
        }

    }

    public void addAll(List<T> list) {
        if (list != null) {
            if (list.size() != 0) {
                int position;
                if (this.getHeaderView() != null) {
                    position = this.data.size() + 1;
                } else {
                    position = this.data.size();
                }

                List<T> items = this.data;
                if (items.addAll(items.size(), list)) {
                    this.notifyContentRangeInserted(position, list.size());
                }

            }
        }
    }
}
