/*
 * Binds HelpCenterActivity's WebView field and routes clicks on the feedback and call views to its
 * single onClick, which tells them apart by view id. unbind clears the field and removes both
 * listeners.
 */
package com.ralvalor.anchortool.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.example.anchortooldemo.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View feedbackView;
  private View callView;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    target.mWebView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    View view;
    // Both views share one handler, so a view added here also needs a case in the switch in
    // onClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    // The view is kept so that unbind can detach its listener.
    callView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
