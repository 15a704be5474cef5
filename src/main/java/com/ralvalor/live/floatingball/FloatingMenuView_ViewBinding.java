/*
 * Connects FloatingMenuView to its inflated layout: the constructor looks up each view by id,
 * casts it to the field's type and stores it on the target, and for eight views installs a touch
 * listener that forwards each MotionEvent to the matching handler on the view. A missing view or a
 * wrong type makes the lookup throw, with the field or method named in the message. unbind
 * reverses this once, clearing the target's fields and removing the listeners; a second call
 * throws.
 */
package com.ralvalor.live.floatingball;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.ralvalor.live.R;

public class FloatingMenuView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  private FloatingMenuView target;

  /**
   * Views that carry a touch listener are kept here so unbind can remove the listeners after the
   * target's fields are cleared, and because three of them have no target field at all.
   */
  private View viewFloatingBall;

  private View viewIcon;

  private View viewBarrageToggle;

  private View viewMic;

  private View viewPauseLive;

  private View viewShare;

  private View viewBackApp;

  private View viewBarrageSwitch;

  /**
   * The lint suppression covers touch listeners set on views that never call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public FloatingMenuView_ViewBinding(final FloatingMenuView target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception thrown when the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.iv_floating_ball, "field 'ivFloatingBall' and method 'onFloatingBallClick'");
    target.ivFloatingBall = Utils.castView(view, R.id.iv_floating_ball, "field 'ivFloatingBall'", ImageView.class);
    viewFloatingBall = view;
    // The listener returns the handler's result, and every handler returns true, so the view
    // consumes each gesture and its ordinary click handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onFloatingBallClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onIconClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", FrameLayout.class);
    viewIcon = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onIconClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barrage_toggle, "field 'ivBarrageToggle' and method 'onBarrageToggleClick'");
    target.ivBarrageToggle = Utils.castView(view, R.id.iv_barrage_toggle, "field 'ivBarrageToggle'", ImageView.class);
    viewBarrageToggle = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam converts the View argument to ImageView to match the handler's parameter,
        // throwing with the method named if it is not one.
        return target.onBarrageToggleClick(Utils.castParam(p0, "onTouch", 0, "onBarrageToggleClick", 0, ImageView.class), p1);
      }
    });
    // Views with no handler are only looked up and assigned to the target.
    target.tvBarrage = Utils.findRequiredViewAsType(source, R.id.tv_barrage, "field 'tvBarrage'", SimpleDraweeSpanTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.funcContainer = Utils.findRequiredViewAsType(source, R.id.func_container, "field 'funcContainer'", LinearLayout.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.rcv_barrage, "field 'mChatListView'", RecyclerView.class);
    target.funcWindow = Utils.findRequiredViewAsType(source, R.id.func_window, "field 'funcWindow'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tvMic' and method 'onMuteClick'");
    target.tvMic = Utils.castView(view, R.id.tv_mic, "field 'tvMic'", TextView.class);
    viewMic = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onMuteClick(Utils.castParam(p0, "onTouch", 0, "onMuteClick", 0, TextView.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause_live, "field 'tvPauseLive' and method 'onSecretClick'");
    target.tvPauseLive = Utils.castView(view, R.id.tv_pause_live, "field 'tvPauseLive'", TextView.class);
    viewPauseLive = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSecretClick(Utils.castParam(p0, "onTouch", 0, "onSecretClick", 0, TextView.class), p1);
      }
    });
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    // The share, back-to-app and chat-switch views get listeners but no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onShareClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_app, "method 'onBackAppClick'");
    viewBackApp = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onBackAppClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_barrage_switch, "method 'onChatSwitchClick'");
    viewBarrageSwitch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onChatSwitchClick(Utils.castParam(p0, "onTouch", 0, "onChatSwitchClick", 0, TextView.class), p1);
      }
    });
  }

  @Override
  public void unbind() {
    FloatingMenuView target = this.target;
    // Reading the target into a local and nulling the field first makes a second unbind throw
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFloatingBall = null;
    target.ivIcon = null;
    target.ivBarrageToggle = null;
    target.tvBarrage = null;
    target.dividerLine = null;
    target.funcContainer = null;
    target.mChatListView = null;
    target.funcWindow = null;
    target.tvMic = null;
    target.tvPauseLive = null;
    target.tvViewerCount = null;

    // Listeners are removed through the views kept here, since the target's fields were just set
    // to null.
    viewFloatingBall.setOnTouchListener(null);
    viewFloatingBall = null;
    viewIcon.setOnTouchListener(null);
    viewIcon = null;
    viewBarrageToggle.setOnTouchListener(null);
    viewBarrageToggle = null;
    viewMic.setOnTouchListener(null);
    viewMic = null;
    viewPauseLive.setOnTouchListener(null);
    viewPauseLive = null;
    viewShare.setOnTouchListener(null);
    viewShare = null;
    viewBackApp.setOnTouchListener(null);
    viewBackApp = null;
    viewBarrageSwitch.setOnTouchListener(null);
    viewBarrageSwitch = null;
  }
}
