/*
 * Binds TaskPublishedDialog to its inflated layout. The constructor looks up each required view,
 * stores it in the dialog's fields and attaches debounced click listeners that forward to the
 * dialog's methods. unbind reverses this: it nulls the dialog's fields and detaches the listeners,
 * and it can succeed only once. Views that carry click handlers are also held in private fields,
 * so their listeners can be cleared after the dialog's fields are gone.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class TaskPublishedDialog_ViewBinding implements Unbinder {
    private TaskPublishedDialog target;

    private View viewTaskInviteNotice;
    private View viewAcceptPrompt;
    private View viewAdd;

    public TaskPublishedDialog_ViewBinding(final TaskPublishedDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice' and method 'enterTaskInvitationPage'");
        target.tvTaskInviteNotice = Utils.castView(view, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice'", TextView.class);
        viewTaskInviteNotice = view;
        // The invite notice and the accept prompt both route to enterTaskInvitationPage and pass
        // the clicked view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterTaskInvitationPage(v);
            }
        });
        // rlTitle, taskList, ivGift and tvGiftNum are plain fields with no listener, so no extra
        // reference is kept for them.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_accept_prompt, "field 'rlAcceptPrompt' and method 'enterTaskInvitationPage'");
        target.rlAcceptPrompt = Utils.castView(view, R.id.rl_accept_prompt, "field 'rlAcceptPrompt'", RelativeLayout.class);
        viewAcceptPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterTaskInvitationPage(v);
            }
        });
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        // iv_add has no field on the dialog, only a click handler, so viewAdd is the only
        // reference through which its listener can later be removed.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'addTask'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTask();
            }
        });
    }

    @Override
    public void unbind() {
        TaskPublishedDialog target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTaskInviteNotice = null;
        target.rlTitle = null;
        target.taskList = null;
        target.rlAcceptPrompt = null;
        target.ivGift = null;
        target.tvGiftNum = null;

        // The listeners are cleared through the saved views, because the dialog's matching fields
        // were set to null just above.
        viewTaskInviteNotice.setOnClickListener(null);
        viewTaskInviteNotice = null;
        viewAcceptPrompt.setOnClickListener(null);
        viewAcceptPrompt = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
