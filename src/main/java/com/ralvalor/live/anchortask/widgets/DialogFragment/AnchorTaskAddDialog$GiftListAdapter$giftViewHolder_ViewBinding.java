/*
 * Binds the five child views of one gift grid cell into its holder fields by resource id, and
 * fails with a message naming the field if a view is missing or has the wrong type. unbind later
 * drops those references again.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class AnchorTaskAddDialog$GiftListAdapter$giftViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private AnchorTaskAddDialog.GiftListAdapter.giftViewHolder mTarget;

  @UiThread
  public AnchorTaskAddDialog$GiftListAdapter$giftViewHolder_ViewBinding(AnchorTaskAddDialog.GiftListAdapter.giftViewHolder target,
      View source) {
    this.mTarget = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.anchor_task_dialog_gift_item_icon, "field 'mIcon'", FrescoImage.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.anchor_task_dialog_gift_item_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.anchor_task_dialog_gift_item_price, "field 'mPrice'", TextView.class);
    target.rightLine = Utils.findRequiredView(source, R.id.anchor_task_dialog_gift_item_line_right, "field 'rightLine'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.anchor_task_dialog_gift_item, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorTaskAddDialog.GiftListAdapter.giftViewHolder target = this.mTarget;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mIcon = null;
    target.mName = null;
    target.mPrice = null;
    target.rightLine = null;
    target.mRootView = null;
  }
}
