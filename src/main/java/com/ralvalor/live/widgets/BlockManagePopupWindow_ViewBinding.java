/*
 * Fills BlockManagePopupWindow's list field and routes clicks on its container and close views to
 * onCloseClock. Both views are kept so unbind can detach their listeners. unbind may run only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.ralvalor.live.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class BlockManagePopupWindow_ViewBinding implements Unbinder {
  private BlockManagePopupWindow target;

  private View containerView;

  private View closeView;

  @UiThread
  public BlockManagePopupWindow_ViewBinding(BlockManagePopupWindow target, View source) {
    this.target = target;

    // Fails at binding time if rv_list is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'onCloseClock'");
    containerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // first one, so rapid taps call onCloseClock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseClock'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockManagePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    containerView.setOnClickListener(null);
    containerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
