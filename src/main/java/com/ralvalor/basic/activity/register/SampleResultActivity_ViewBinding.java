/*
 * Binds SampleResultActivity's views by id and attaches debouncing click listeners to the status
 * description, the confirm button and the prompt. Taps call onApplyStatusDesc, onBtnClick and
 * onReCertificationClick, each with the tapped view. unbind clears every field and detaches all
 * three listeners, and it can run only once.
 */
package com.ralvalor.basic.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.ralvalor.basic.R;

public class SampleResultActivity_ViewBinding implements Unbinder {
  private SampleResultActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View statusDescView;

  private View sureButtonView;

  private View promptView;

  public SampleResultActivity_ViewBinding(final SampleResultActivity target, View source) {
    this.target = target;

    View view;
    target.appStatus = Utils.findRequiredViewAsType(source, R.id.app_status, "field 'appStatus'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView fails on a missing
    // id, and castView fails on a wrong type. The quoted text names both bindings in the error.
    view = Utils.findRequiredView(source, R.id.app_status_desc, "field 'appStatusDesc' and method 'onApplyStatusDesc'");
    target.appStatusDesc = Utils.castView(view, R.id.app_status_desc, "field 'appStatusDesc'", TextView.class);
    statusDescView = view;
    // Debouncing drops quick repeat taps, so a double tap cannot start two activities before
    // finish runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyStatusDesc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onBtnClick'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onReCertificationClick'");
    target.tvPrompt = Utils.castView(view, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReCertificationClick(v);
      }
    });
    // container and loadingView are bound as fields only, with no click handling.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SampleResultActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appStatus = null;
    target.appStatusDesc = null;
    target.btSure = null;
    target.tvPrompt = null;
    target.container = null;
    target.loadingView = null;

    statusDescView.setOnClickListener(null);
    statusDescView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    promptView.setOnClickListener(null);
    promptView = null;
  }
}
