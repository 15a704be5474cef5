/*
 * Shows blocked users in a list and reports unblock taps by row position. The constructor takes
 * the items and the listener; binding fills each row's name, time and message from its BlockUser.
 * A tap on the unblock button of a row is passed to OnUnblockListener.
 */
package com.ralvalor.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralvalor.basic.adapter.HeaderFooterAdapter.HeaderFooterViewHolder;
import com.ralvalor.basic.adapter.SingleTypeAdapter;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.BlockUser;

import java.util.List;

/**
 * Row layout and click wiring live in the overridden hooks; the list itself is handed to the
 * superclass.
 */
public class BlockUserAdapter extends SingleTypeAdapter<BlockUser> {
    private OnUnblockListener listener;

    public BlockUserAdapter(List<BlockUser> items, OnUnblockListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_block_user;
    }

    @Override
    protected void initViewHolder(final HeaderFooterViewHolder holder) {
        // If the listener is null when a holder is set up, that holder gets no click handler at
        // all.
        if (this.listener != null) {
            holder.findView(R.id.tv_unblock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value passed comes from holder.getAdapterPosition() when the click happens.
                    if (BlockUserAdapter.this.listener != null) {
                        // RecyclerView returns NO_POSITION (-1) when the holder is not bound to a
                        // row, so the callback can receive -1.
                        BlockUserAdapter.this.listener.onUnblock(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void bindContentViewHolder(HeaderFooterViewHolder holder, int position) {
        BlockUser blockUser = getItem(position);
        // A null item leaves the row's text views showing whatever they last held.
        if (blockUser != null) {
            TextView blockName = (TextView) holder.findView(R.id.tv_block_name);
            TextView blockTime = (TextView) holder.findView(R.id.tv_block_time);
            TextView blockMessage = (TextView) holder.findView(R.id.tv_block_content);
            blockName.setText(blockUser.getBlockName());
            blockTime.setText(blockUser.getBlockTime());
            blockMessage.setText(blockUser.getMsg());
        }
    }

    /**
     * Receives the adapter position of the row whose unblock button was tapped.
     */
    public interface OnUnblockListener {
        void onUnblock(int position);
    }
}
