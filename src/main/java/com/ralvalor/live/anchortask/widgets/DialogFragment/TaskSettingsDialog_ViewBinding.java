/*
 * Binds TaskSettingsDialog to its inflated layout. It fills the dialog's task list, rule prompt,
 * add and publish buttons and invite notice fields. It also attaches debounced listeners that call
 * showRule, addTask, publishTask, enterTaskInvitationPage and onDismissDialog. Every clickable
 * view is kept in a private field so unbind can detach its listener after the dialog's fields are
 * nulled; unbind works only once.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class TaskSettingsDialog_ViewBinding implements Unbinder {
  private TaskSettingsDialog target;

  private View viewTaskInviteNotice;

  private View viewAddTask;

  private View viewPublishTask;

  private View viewClose;

  private View viewRulePrompt;

  public TaskSettingsDialog_ViewBinding(TaskSettingsDialog target, View source) {
    this.target = target;

    View view;
    // task_list only fills a field and gets no listener, so no separate view reference is kept for
    // it.
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
    // The rule prompt is both a field and the trigger for showRule, so tapping the coloured rule
    // text opens the rule page.
    view = Utils.findRequiredView(source, R.id.tv_rule_prompt, "field 'tvRulePrompt' and method 'showRule'");
    target.tvRulePrompt = Utils.castView(view, R.id.tv_rule_prompt, "field 'tvRulePrompt'", TextView.class);
    viewRulePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add_task, "field 'ibAddTask' and method 'addTask'");
    target.ibAddTask = Utils.castView(view, R.id.ib_add_task, "field 'ibAddTask'", ImageButton.class);
    viewAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTask();
      }
    });
    // The publish button's visibility is managed by the dialog, but its click always reaches
    // publishTask, which itself skips an empty selection.
    view = Utils.findRequiredView(source, R.id.ib_publish_task, "field 'ibPublishTask' and method 'publishTask'");
    target.ibPublishTask = Utils.castView(view, R.id.ib_publish_task, "field 'ibPublishTask'", ImageButton.class);
    viewPublishTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice' and method 'enterTaskInvitationPage'");
    target.tvTaskInviteNotice = Utils.castView(view, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice'", TextView.class);
    viewTaskInviteNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterTaskInvitationPage();
      }
    });
    // iv_close has no field on the dialog, only a handler, so viewClose is the only reference
    // through which its listener can later be removed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDismissDialog'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    TaskSettingsDialog target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.taskList = null;
    target.tvRulePrompt = null;
    target.ibAddTask = null;
    target.ibPublishTask = null;
    target.tvTaskInviteNotice = null;

    // The listeners are removed through the saved views, because the dialog's own fields were
    // nulled above.
    viewRulePrompt.setOnClickListener(null);
    viewRulePrompt = null;
    viewAddTask.setOnClickListener(null);
    viewAddTask = null;
    viewPublishTask.setOnClickListener(null);
    viewPublishTask = null;
    viewTaskInviteNotice.setOnClickListener(null);
    viewTaskInviteNotice = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
