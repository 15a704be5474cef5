/*
 * Connects LoginActivity to its layout. The constructor looks up four views into the activity's
 * fields and attaches debounced click listeners to six views, which forward to onLogin,
 * onRegisterClick, onRetrieveClick and onThirdLoginClick. Each clickable view is kept in a field
 * so that unbind can remove its listener. unbind also nulls the activity's fields and may run
 * once; a second call throws IllegalStateException.
 */
package com.ralvalor.basic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvalor.basic.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View qqLoginView;

  private View loginView;

  private View registerView;

  private View retrieveView;

  private View weiXinLoginView;

  private View weiBoLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so the layout must contain all four.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.account_input, "field 'accountInput'", TextInputEditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputEditText.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.registry_phone_rule, "field 'tvRule'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    loginView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_user_register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "method 'onRetrieveClick'");
    retrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetrieveClick();
      }
    });
    // The three social buttons share onThirdLoginClick and pass the clicked view, whose id selects
    // the platform.
    view = Utils.findRequiredView(source, R.id.iv_QQ_Login, "method 'onThirdLoginClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_WeiBo_Login, "method 'onThirdLoginClick'");
    weiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_WeiXin_Login, "method 'onThirdLoginClick'");
    weiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of reaching the fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.passwordInput = null;
    target.tvRule = null;
    target.checkView = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    retrieveView.setOnClickListener(null);
    retrieveView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiBoLoginView.setOnClickListener(null);
    weiBoLoginView = null;
    weiXinLoginView.setOnClickListener(null);
    weiXinLoginView = null;
  }
}
