/*
 * Calls onLoadMore once when the list's last visible item reaches the adapter's final position.
 * After that it stays quiet until clearLoading or enableLoadMore resets the loading flag;
 * disableLoadMore stops calls altogether.
 */
package com.ralvalor.live.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean enabled = true;
    private boolean loading = false;
    private int threshold = 0;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager=layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (enabled && !loading) {
            // load more once the list reaches its final item
            if (layoutManager.findLastVisibleItemPosition() + threshold == recyclerView.getAdapter().getItemCount() - 1) {
                loading = true;
                onLoadMore();
            }
        }
    }

    public void disableLoadMore() {
        enabled = false;
        loading = false;
    }

    public void enableLoadMore() {
        enabled = true;
        loading = false;
    }

    public void clearLoading() {
        loading = false;
    }

    public abstract void onLoadMore();

}
