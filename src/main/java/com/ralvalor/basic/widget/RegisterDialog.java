/*
 * Shows a dialog with a status icon, a prompt, a reason text and a submit button, assembled by the
 * nested Builder. Callers set optional values on the builder and then call create. create inflates
 * the layout, applies only the values that were given, wires the close and submit buttons, and
 * sizes the window. The dialog's constructor is package-private, so code outside the package
 * builds the dialog through the builder.
 */
package com.ralvalor.basic.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.common.ScreenUtils;
import com.ralvalor.basic.R;

/**
 * @Description 认证审核Dialog，包括认证状态、认证失败的原因及提交审核按钮。
 */
public class RegisterDialog extends Dialog {
    /**
     * Reachable only from this package; Builder.create chooses the theme.
     */
    RegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        //提示文字
        private String prompt;

        //认证状态图标
        private int statusIconRes = R.drawable.ic_anchor_apply;

        //失败原因
        private String reasonText = "";

        //失败原因颜色
        private int reasonColor = -1;

        //按钮文字
        private String buttonText;

        //按钮点击事件
        private DialogInterface.OnClickListener clickListener;

        /**
         * Set by create and read by the close button's listener at click time, so that listener
         * dismisses the dialog most recently created by this builder.
         */
        private RegisterDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setReason(String reason) {
            this.reasonText = reason;
            return this;
        }

        public Builder setPrompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        public Builder setReasonColor(int color) {
            this.reasonColor = color;
            return this;
        }

        /**
         * Set the status icon
         */
        public Builder setStatusIcon(int statusIconRes) {
            this.statusIconRes = statusIconRes;
            return this;
        }

        /**
         * Set the button text
         */
        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        /**
         * Set the button click listener
         */
        public Builder setButtonListener(
                DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public RegisterDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new RegisterDialog(context, R.style.LoginDialog);
            // Inflated without a parent because the dialog becomes its parent through
            // setContentView further down.
            View layout = inflater.inflate(R.layout.register_dialog_view, null);

            layout.findViewById(R.id.ib_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null){
                                dialog.dismiss();
                            }
                        }
                    });
            // An empty or null prompt, reason or button text keeps the text defined in the layout.
            if (!TextUtils.isEmpty(prompt))
            ((TextView) layout.findViewById(R.id.tv_apply_status_prompt)).setText(prompt);
            if (!TextUtils.isEmpty(reasonText)) {
                ((TextView) layout.findViewById(R.id.tv_reason_desc))
                        .setText(reasonText);
            }
            // A value of -1 means no reason color was given; any other value replaces the layout
            // color.
            if (reasonColor != -1) {//if not default color,set color
                ((TextView) layout.findViewById(R.id.tv_reason_desc))
                        .setTextColor(reasonColor);
            }
            ((ImageView) layout.findViewById(R.id.iv_apply_status))
                    .setImageResource(statusIconRes);
            // set the confirm button
            Button confirmBtn = (Button) layout
                    .findViewById(R.id.bt_submit);

            if (!TextUtils.isEmpty(buttonText)) {
                confirmBtn.setText(buttonText);
            }
            if (clickListener != null) {
                // The listener receives the dialog and BUTTON_POSITIVE; this code does not dismiss
                // the dialog on submit, so the listener must do so if needed.
                confirmBtn.setOnClickListener(view -> clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            }

            dialog.setContentView(layout);
            // Window attributes are changed after setContentView so they apply to the window
            // holding the layout; the dialog is centered with a width of 255 dp converted to
            // pixels.
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.width = ScreenUtils.dpToPx(255.0F);
            dialog.getWindow().setAttributes(wmlp);
            return dialog;
        }
    }
}
