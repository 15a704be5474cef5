/*
 * Binds the live-room screen's views onto fields of a BaseLiveActivity and wires two click
 * handlers, finding each view by id inside the given source view. The constructor fills the
 * target's fields and keeps the two clickable views in fields of its own. unbind later nulls the
 * target's fields and detaches those listeners, and it may succeed only once per binding.
 */
package com.ralvalor.live.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class BaseLiveActivity_ViewBinding implements Unbinder {
  private BaseLiveActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's mNewMessageNumberView field
   * refers to the same view.
   */
  private View newMessageNumberView;

  private View closeView;

  /**
   * Every lookup is required: a missing id or a view of another type throws here, with the quoted
   * field or method name in the message.
   */
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.fi_anchor_avatar, "field 'mAvatarView'", FrescoImage.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mNameView'", TextView.class);
    target.mLiveTimeView = Utils.findRequiredViewAsType(source, R.id.ch_live_time, "field 'mLiveTimeView'", Chronometer.class);
    target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'mOnlineCountView'", TextView.class);
    target.mViewerListView = Utils.findRequiredViewAsType(source, R.id.rv_viewer, "field 'mViewerListView'", RecyclerView.class);
    target.mGameViewStub = Utils.findRequiredViewAsType(source, R.id.vs_game, "field 'mGameViewStub'", ViewStub.class);
    target.mOutDoorViewStub = Utils.findRequiredViewAsType(source, R.id.vs_outdoor, "field 'mOutDoorViewStub'", ViewStub.class);
    target.mUploadSpeedView = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'mUploadSpeedView'", TextView.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mChatListView'", RecyclerView.class);
    // This view is both a field and the source of new-message taps, so it is found once as a plain
    // View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_new_message_number, "field 'mNewMessageNumberView' and method 'onNewMessageNumberClick'");
    target.mNewMessageNumberView = Utils.castView(view, R.id.tv_new_message_number, "field 'mNewMessageNumberView'", TextView.class);
    newMessageNumberView = view;
    // The debouncing listener drops repeat clicks that arrive in the same frame before it forwards
    // the tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMessageNumberClick();
      }
    });
    target.mUpGiftView = Utils.findRequiredView(source, R.id.gift_up, "field 'mUpGiftView'");
    target.mDownGiftView = Utils.findRequiredView(source, R.id.gift_down, "field 'mDownGiftView'");
    // The close button has no field on the target; only its listener is bound, so the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLiveActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNameView = null;
    target.mLiveTimeView = null;
    target.mOnlineCountView = null;
    target.mViewerListView = null;
    target.mGameViewStub = null;
    target.mOutDoorViewStub = null;
    target.mUploadSpeedView = null;
    target.mChatListView = null;
    target.mNewMessageNumberView = null;
    target.mUpGiftView = null;
    target.mDownGiftView = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    newMessageNumberView.setOnClickListener(null);
    newMessageNumberView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
