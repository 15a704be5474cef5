/*
 * Binds ThresholdDialog to its inflated layout. It fills the price input and prompt fields, and it
 * wires the cancel and sure views to onViewClicked through debounced listeners. unbind nulls the
 * fields, detaches both listeners and can run once only.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class ThresholdDialog_ViewBinding implements Unbinder {
  private ThresholdDialog target;

  private View viewCancel;

  private View viewSure;

  public ThresholdDialog_ViewBinding(ThresholdDialog target, View source) {
    this.target = target;

    View view;
    target.etGiftPrice = Utils.findRequiredViewAsType(source, R.id.et_gift_price, "field 'etGiftPrice'", EditText.class);
    target.tvMinPricePrompt = Utils.findRequiredViewAsType(source, R.id.tv_min_price_prompt, "field 'tvMinPricePrompt'", TextView.class);
    // Both buttons forward to onViewClicked with the clicked view, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThresholdDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etGiftPrice = null;
    target.tvMinPricePrompt = null;

    // The listeners are removed through the saved views, since the buttons have no fields on the
    // dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
