/*
 * Builds a themed custom dialog from an inflated layout with an optional title, message, input box
 * and up to three buttons. Callers set texts, listeners, colours and flags on the Builder, then
 * call create, which reads those fields once, shows or hides each part of the layout and wires the
 * click of each button it shows. A button whose listener is null dismisses the dialog on click. A
 * non-null listener receives the dialog and a button constant, and must dismiss the dialog itself
 * if that is wanted. getInputField returns the layout's EditText only after create has run.
 */
package com.ralvalor.live.lm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalor.live.R;

/**
 * Plain Dialog subclass whose theme goes straight to the Dialog constructor; create passes
 * R.style.mystyle.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only stores settings in fields and touches no view until create, so setters may be called in
     * any order and the last call for a field wins.
     */
    public static class Builder {

        private Context context;
        private String message;
        private String title;
        private String confirmText;
        private String cancelText;
        private String neutralText;
        /**
         * Starts true in the constructor and is handed to Dialog.setCancelable at the end of
         * create.
         */
        private boolean cancelable;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener neutralListener;
        /**
         * Both colour fields default to 0, which create reads as unset, so the layout's own text
         * colour stays; an explicit colour whose value is 0 therefore cannot be applied.
         */
        private int confirmTextColor;
        private int cancelTextColor;
        private boolean showInput;
        /**
         * Null until create inflates the layout and looks up R.id.edit.
         */
        private EditText inputField;

        /* constructor
           input  param1:  context
        */
        public Builder(Context context) {
            cancelable = true;
            this.context = context;
        }

        /* set title
           input  param1:  resId   string resource ID
           output param1:  Builder
        */
        public Builder setTitle(int resId) {
            title = (String) context.getText(resId);
            return this;
        }

        /* set message
           input  param1:  resId   string resource ID
           output param1:  Builder
        */
        public Builder setMessage(int resId) {
            message = (String) context.getText(resId);
            return this;
        }

        /* add confirm button; without a listener, clicking it dismisses the alert.

           input  param1:  resId   string resource ID
           input  param2:  listener   OnClickListener
           output param1:  Builder
        */
        public Builder setConfirmButton(int resId, DialogInterface.OnClickListener listener) {
            // A null listener may be stored and selects the dismiss-on-click behaviour in create;
            // the confirm button is shown because confirmText is now non-null, whatever the
            // listener.
            confirmText = (String) context.getText(resId);
            confirmListener = listener;
            return this;
        }

        /* add cancel button; without a listener, clicking it dismisses the alert.

           input  param1:  resId   string resource ID
           input  param2:  listener  OnClickListener
           output param1:  Builder
        */
        public Builder setCancelButton(int resId, DialogInterface.OnClickListener listener) {
            cancelText = (String) context.getText(resId);
            cancelListener = listener;
            return this;
        }



        /* set text color of the confirm button
           input  param1:  confirmTextColor   confirm's text color
           output param1:  Builder
        */
        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }
        /**
         * Same rule as setConfirmTextColor: 0 leaves the cancel button's layout colour.
         */
        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }
        /* set show user input edittext
           input  param1:  showInput   show input edittext or not
           output param1:  Builder
        */
        public Builder setShowInput(boolean showInput){
            // Only true changes the layout; false leaves the input row with whatever visibility
            // the layout file gives it.
            this.showInput = showInput;
            return this;
        }

        /* set cancelable,  defalut is true
           input  param1:  cancelable   cancelable or not
           output param1:  Builder
        */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /* get alert's input edittext
           output param1:  EditText
        */
        public EditText getInputField(){
            // Returns null before create is called; each create call replaces it with the EditText
            // of the newly inflated view.
            return inputField;
        }

        /* create alert
           output param1:  ConfirmDialog
        */
        public ConfirmDialog create() {
            // Inflates with a null parent, then attaches the view with full width and wrapped
            // height so the lookups below act on a view already inside the dialog.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.mystyle);
            View confirm_alertDialog = inflater.inflate(R.layout.customdialog, null);
            dialog.addContentView(confirm_alertDialog, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inputField = (EditText) confirm_alertDialog.findViewById(R.id.edit);
            // A title that is null or only whitespace, such as "  ", which trims to length 0,
            // hides the title view; otherwise the title is drawn with fake bold text.
            if (title == null || title.trim().length() == 0) {
                ((TextView) confirm_alertDialog.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) confirm_alertDialog.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
                ((TextView) confirm_alertDialog.findViewById(R.id.title)).setText(title);
            }
            // Same rule as the title: null or blank text hides the message view rather than
            // leaving an empty gap.
            if (message == null || message.trim().length() == 0) {
                ((TextView) confirm_alertDialog.findViewById(R.id.message)).setVisibility(View.GONE);
            }else{
                ((TextView) confirm_alertDialog.findViewById(R.id.message)).setText(message);
            }
            // The neutral button stays only when neutral, confirm and cancel texts are all set;
            // otherwise the neutral button and its single_line divider are both hidden, so a
            // two-button dialog shows no empty middle slot.
            if(neutralText !=null && confirmText != null && cancelText != null){
                ((TextView) confirm_alertDialog.findViewById(R.id.confirm_btn)).setText(confirmText);
                if (neutralListener != null){
                    confirm_alertDialog.findViewById(R.id.neutral_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // BUTTON_NEUTRAL lets a shared listener tell which button fired; the
                            // dialog stays open unless the listener dismisses it.
                            neutralListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                }else{
                    confirm_alertDialog.findViewById(R.id.neutral_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            }else{
                confirm_alertDialog.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                confirm_alertDialog.findViewById(R.id.single_line).setVisibility(View.GONE);
            }

            // Without confirm text, the confirm button and the second_line divider are hidden and
            // the cancel button gets the single-button background so it fills the row alone.
            // Example: only setCancelButton was called, so neutral, confirm and both dividers are
            // hidden and cancel uses single_btn_select.
            if(confirmText !=null){
                ((TextView) confirm_alertDialog.findViewById(R.id.confirm_btn)).setText(confirmText);
                if (confirmListener != null){
                    confirm_alertDialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes BUTTON_POSITIVE; dismissing is left to the listener.
                            confirmListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }else{
                    confirm_alertDialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }else{
                confirm_alertDialog.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                confirm_alertDialog.findViewById(R.id.second_line).setVisibility(View.GONE);
                confirm_alertDialog.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.single_btn_select);
            }

            // Mirrors the confirm case: without cancel text, the divider is hidden and the confirm
            // button takes the single-button background.
            if(cancelText != null){
                ((TextView) confirm_alertDialog.findViewById(R.id.cancel_btn)).setText(cancelText);
                if (cancelListener != null){
                    confirm_alertDialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }else{
                    confirm_alertDialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }else{
                confirm_alertDialog.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                confirm_alertDialog.findViewById(R.id.second_line).setVisibility(View.GONE);
                confirm_alertDialog.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.single_btn_select);
            }

            if(showInput){
                confirm_alertDialog.findViewById(R.id.edit_layout).setVisibility(View.VISIBLE);
            }

            // Colours are applied after texts and visibility and only when non-zero, so a colour
            // set for a hidden button has no visible effect.
            if (confirmTextColor != 0){
                ((TextView) confirm_alertDialog.findViewById(R.id.confirm_btn)).setTextColor(confirmTextColor);
            }
            if (cancelTextColor != 0){
                ((TextView) confirm_alertDialog.findViewById(R.id.cancel_btn)).setTextColor(cancelTextColor);
            }

            // Sets the inflated view as the content once every part is configured; cancelable then
            // decides whether the back key can cancel the dialog.
            dialog.setContentView(confirm_alertDialog);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
