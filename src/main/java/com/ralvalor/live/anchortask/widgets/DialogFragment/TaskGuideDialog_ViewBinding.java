/*
 * Binds TaskGuideDialog's pager and four buttons by id and wires their clicks. Skip and start both
 * call start(), back calls back(), and next gets no click handler here. unbind nulls the fields
 * and detaches the three listeners it attached.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class TaskGuideDialog_ViewBinding implements Unbinder {
  private TaskGuideDialog target;

  /**
   * These views are kept so that unbind can remove the listener from the same view the constructor
   * wired.
   */
  private View jumpView;

  private View backView;

  private View startView;

  public TaskGuideDialog_ViewBinding(TaskGuideDialog target, View source) {
    this.target = target;

    target.vpGuideImage = Utils.findRequiredViewAsType(source, R.id.vp_guide_image, "field 'vpGuideImage'", ViewPager.class);
    View view;
    // findRequiredView and castView are separate steps so one looked-up view can serve both as the
    // ibJump field and as the source of start() clicks.
    view = Utils.findRequiredView(source, R.id.ib_jump, "field 'ibJump' and method 'start'");
    target.ibJump = Utils.castView(view, R.id.ib_jump, "field 'ibJump'", ImageButton.class);
    jumpView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap does not run
    // start() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'back'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_next, "field 'ibNext'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'start'");
    target.ibStart = Utils.castView(view, R.id.ib_start, "field 'ibStart'", ImageButton.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    TaskGuideDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuideImage = null;
    target.ibJump = null;
    target.ibBack = null;
    target.ibNext = null;
    target.ibStart = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
