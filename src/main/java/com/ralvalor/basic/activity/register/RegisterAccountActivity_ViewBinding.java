/*
 * Connects RegisterAccountActivity's view fields to layout views by id and sends btn_register
 * clicks to onRegister. The constructor does all the lookups. unbind undoes them by clearing the
 * fields and the button listener, and it can run only once.
 */
package com.ralvalor.basic.activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.CodeEditLayout;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  private RegisterAccountActivity target;

  /**
   * Kept so that unbind can detach the click listener from the register button.
   */
  private View registerButtonView;

  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.celMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'celMobile'", CodeEditLayout.class);
    target.celVerifyCode = Utils.findRequiredViewAsType(source, R.id.registry_phone_verifycode, "field 'celVerifyCode'", CodeEditLayout.class);
    target.celNickname = Utils.findRequiredViewAsType(source, R.id.registry_phone_nickname, "field 'celNickname'", CodeEditLayout.class);
    target.celPassword = Utils.findRequiredViewAsType(source, R.id.cel_password, "field 'celPassword'", CodeEditLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.registry_phone_rule, "field 'tvRule'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegister'");
    registerButtonView = view;
    // The debouncing listener ignores taps that follow too quickly, so a fast double tap sends
    // only one register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // target is cleared first, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.celMobile = null;
    target.celVerifyCode = null;
    target.celNickname = null;
    target.celPassword = null;
    target.tvRule = null;
    target.checkView = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
