/*
 * Binds the live settings screen's views onto a BaseLiveSettingsActivity and routes taps on seven
 * views to its click methods. The constructor fills ten fields on the target and keeps each
 * clickable view in a field of its own. unbind nulls the target's fields, detaches the seven
 * listeners and throws if called a second time.
 */
package com.ralvalor.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class BaseLiveSettingsActivity_ViewBinding implements Unbinder {
  private BaseLiveSettingsActivity target;

  /**
   * These fields exist only so unbind can clear the listeners; five of the seven clickable views
   * have no field on the target.
   */
  private View avatarView;

  private View categoryView;

  private View shareButton;

  private View startLiveButton;

  private View messageButton;

  private View helpButton;

  private View settingsButton;

  /**
   * Each lookup is required: a missing id or a wrong view type throws here, with the quoted field
   * or method name in the message.
   */
  public BaseLiveSettingsActivity_ViewBinding(BaseLiveSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is found once as a View and then cast
    // to FrescoImage.
    view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'flAvatar' and method 'onAvatarClick'");
    target.flAvatar = Utils.castView(view, R.id.fl_avatar, "field 'flAvatar'", FrescoImage.class);
    avatarView = view;
    // The debouncing listener drops repeat clicks within one frame before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.etLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etLiveTitle'", EditText.class);
    target.rbLandscape = Utils.findRequiredViewAsType(source, R.id.rb_landscape, "field 'rbLandscape'", RadioButton.class);
    target.rbPortrait = Utils.findRequiredViewAsType(source, R.id.rb_portrait, "field 'rbPortrait'", RadioButton.class);
    target.rgScreenOrientation = Utils.findRequiredViewAsType(source, R.id.rg_screen_orientation, "field 'rgScreenOrientation'", RadioGroup.class);
    target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", RadioButton.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", RadioButton.class);
    target.rbShd = Utils.findRequiredViewAsType(source, R.id.rb_shd, "field 'rbShd'", RadioButton.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", RadioGroup.class);
    // Same pattern as the avatar: one lookup serves both the tvLiveCategory field and the category
    // picker tap.
    view = Utils.findRequiredView(source, R.id.tv_live_category, "field 'tvLiveCategory' and method 'onGameCategoryClick'");
    target.tvLiveCategory = Utils.castView(view, R.id.tv_live_category, "field 'tvLiveCategory'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameCategoryClick();
      }
    });
    // No field is bound for the share button; onShowShareDialog itself ignores taps until the room
    // info has loaded.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShowShareDialog'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShareDialog();
      }
    });
    // Taps on the start button go through onStartLiveClick, which checks the audio permission
    // first.
    view = Utils.findRequiredView(source, R.id.btn_start_live, "method 'onStartLiveClick'");
    startLiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onMessageClick'");
    messageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onHelpCenterClick'");
    helpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onSettingsClick'");
    settingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLiveSettingsActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAvatar = null;
    target.etLiveTitle = null;
    target.rbLandscape = null;
    target.rbPortrait = null;
    target.rgScreenOrientation = null;
    target.rbSd = null;
    target.rbHd = null;
    target.rbShd = null;
    target.rgResolution = null;
    target.tvLiveCategory = null;

    // Each clickable view drops its listener, so the views no longer hold anonymous listeners that
    // reference the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    startLiveButton.setOnClickListener(null);
    startLiveButton = null;
    messageButton.setOnClickListener(null);
    messageButton = null;
    helpButton.setOnClickListener(null);
    helpButton = null;
    settingsButton.setOnClickListener(null);
    settingsButton = null;
  }
}
