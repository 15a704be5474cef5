/*
 * Binds the invite-based task row's views to a UserTaskVH holder and routes its play button to
 * startPlay. It relies on the base binding for the name and gift fields. It then fills the
 * nickname and gift count texts and the button. unbind clears those fields and the listener before
 * the base unbind, and repeating it throws.
 */
package com.ralvalor.live.anchortask.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class TaskPublishedAdapter$UserTaskVH_ViewBinding extends TaskPublishedAdapter$BaseTaskVH_ViewBinding {
    /**
     * Subclass-typed reference, cleared to null on unbind so a repeated unbind throws.
     */
    private TaskPublishedAdapter.UserTaskVH holder;

    private View clickView;

    public TaskPublishedAdapter$UserTaskVH_ViewBinding(final TaskPublishedAdapter.UserTaskVH target, View source) {
        super(target, source);

        this.holder = target;

        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        View view;
        // The button is both a field and a click target, so the raw view is fetched once and cast,
        // and the same view is kept for detaching the listener later.
        view = Utils.findRequiredView(source, R.id.iv_start_play, "field 'ivStartPlay' and method 'startPlay'");
        target.ivStartPlay = Utils.castView(view, R.id.iv_start_play, "field 'ivStartPlay'", ImageButton.class);
        clickView = view;
        // Debounced so a quick double tap calls startPlay only once per handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPlay();
            }
        });
    }

    @Override
    public void unbind() {
        TaskPublishedAdapter.UserTaskVH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.tvNickname = null;
        holder.tvGiftNum = null;
        holder.ivStartPlay = null;

        // The listener is detached because it holds the holder; without this the view would keep
        // calling startPlay on an unbound holder.
        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
