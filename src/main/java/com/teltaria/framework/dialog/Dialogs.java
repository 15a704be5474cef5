/*
 * Wraps AppCompat's AlertDialog.Builder so the app's dialogs tie outside-touch cancelling to
 * back-key cancelling and can make links in the message tappable.
 */
package com.teltaria.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's alert dialogs.
 */
public class Dialogs {

    /**
     * Collects settings and produces one AlertDialog in create. Title, message and buttons pass
     * straight to the wrapped builder, while cancelable and messageClickable are applied to the
     * dialog that create returns.
     */
    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private boolean messageClickable;
        /**
         * True by default, so dialogs close on back and on outside touches unless told otherwise.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * getText keeps styled spans, such as the ClickableSpans that setMessageClickable relies
         * on, where getString would drop them.
         */
        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * True lets the ClickableSpans in the message take taps.
         */
        public Builder setMessageClickable(boolean clickable) {
            messageClickable = clickable;
            return this;
        }

        /**
         * False keeps the dialog open on back and on touches outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog create() {
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            // Both use the same flag, so a dialog can never be closable by outside touch but not
            // by back, or the reverse.
            dialog.setCanceledOnTouchOutside(cancelable);
            if (messageClickable) {
                // The message TextView exists only once the dialog is shown, so the movement
                // method is set in the show listener.
                dialog.setOnShowListener(d -> {
                    TextView message = dialog.findViewById(android.R.id.message);
                    if (message != null) {
                        message.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
            }
            return dialog;
        }
    }
}
