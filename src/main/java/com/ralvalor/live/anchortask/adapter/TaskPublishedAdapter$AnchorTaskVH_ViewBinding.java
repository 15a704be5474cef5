/*
 * Binds the anchor task row's views to an AnchorTaskVH holder and wires its operate button to the
 * holder's OnViewClick handler. The base binding runs first and fills the shared name and gift
 * fields. This class then fills the button, status text, progress text and progress bar. unbind
 * reverses that: it clears these fields and the button listener, then delegates to the base
 * unbind, and a second call throws.
 */
package com.ralvalor.live.anchortask.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class TaskPublishedAdapter$AnchorTaskVH_ViewBinding extends TaskPublishedAdapter$BaseTaskVH_ViewBinding {
    /**
     * Kept apart from the base class's reference so unbind can clear the subclass fields; null
     * means the bindings were already cleared.
     */
    private TaskPublishedAdapter.AnchorTaskVH holder;

    /**
     * Remembered only so unbind can detach the click listener it installed.
     */
    private View clickView;

    public TaskPublishedAdapter$AnchorTaskVH_ViewBinding(final TaskPublishedAdapter.AnchorTaskVH target, View source) {
        super(target, source);

        this.holder = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a wrong layout fails at bind
        // time; the message string only labels that failure.
        view = Utils.findRequiredView(source, R.id.ib_operate, "field 'ibOperate' and method 'OnViewClick'");
        target.ibOperate = Utils.castView(view, R.id.ib_operate, "field 'ibOperate'", ImageButton.class);
        clickView = view;
        // DebouncingOnClickListener ignores clicks that arrive while one is already being handled,
        // so rapid taps reach OnViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick();
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TaskPublishedAdapter.AnchorTaskVH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled before the fields are cleared, so a repeated unbind hits the check above and
        // throws.
        this.holder = null;
        holder.ibOperate = null;
        holder.tvStatus = null;
        holder.tvProgress = null;
        holder.pbTask = null;

        clickView.setOnClickListener(null);
        clickView = null;

        // Runs last; the base unbind clears tvTaskName and ivGift and has its own already-cleared
        // check.
        super.unbind();
    }
}
