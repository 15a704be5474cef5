// Stand-in for Sobot's resend confirmation dialog (com.sobot.chat.widget.ReSendDialog, not served on Maven Central).
package com.sobot.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to send a failed message again: "重发" calls the resend listener, "取消" closes.
 */
public class ReSendDialog extends Dialog {
    private View.OnClickListener onResendClickListener;

    public ReSendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText("重新发送这条消息？");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button resend = new Button(context);
        resend.setText("重发");
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only forwards the click: the dialog stays open unless the listener
                // dismisses it, and with no listener set the button does nothing.
                if (onResendClickListener != null) {
                    onResendClickListener.onClick(v);
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(resend, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnResendClickListener(View.OnClickListener listener) {
        onResendClickListener = listener;
    }
}
