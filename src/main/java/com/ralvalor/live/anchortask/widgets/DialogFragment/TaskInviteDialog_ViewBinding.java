/*
 * Finds TaskInviteDialog's list and accept prompt by id and attaches debounced click handlers. The
 * accept prompt calls startPlay, the settings icon calls showSettingsPM with the clicked view, and
 * the back icon calls onBack. unbind nulls both fields and removes all three listeners.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class TaskInviteDialog_ViewBinding implements Unbinder {
  private TaskInviteDialog target;

  /**
   * Each wired view is kept so unbind can detach the listener from that same view.
   */
  private View acceptPromptView;

  private View settingsView;

  private View backView;

  public TaskInviteDialog_ViewBinding(TaskInviteDialog target, View source) {
    this.target = target;

    target.rvInviteTask = Utils.findRequiredViewAsType(source, R.id.rv_invite_task, "field 'rvInviteTask'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_accept_prompt, "field 'rlAcceptPrompt' and method 'startPlay'");
    target.rlAcceptPrompt = Utils.castView(view, R.id.rl_accept_prompt, "field 'rlAcceptPrompt'", RelativeLayout.class);
    acceptPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_threshold_settings, "method 'showSettingsPM'");
    // Only a click handler is bound here, and no dialog field holds this view, so this reference
    // exists just for unbind.
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the popup menu anchors itself to it.
        target.showSettingsPM(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    TaskInviteDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInviteTask = null;
    target.rlAcceptPrompt = null;

    acceptPromptView.setOnClickListener(null);
    acceptPromptView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
