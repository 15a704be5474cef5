/*
 * Base Dialog whose window onCreate places at the bottom and stretches to full width.
 */
package com.teltaria.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A title-less dialog along the bottom edge, as wide as the screen.
 */
public class BaseDialog extends Dialog {
    /**
     * Kept so that a height set before the dialog is first created is applied again by onCreate.
     */
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseDialog(Context context) {
        super(context);
        // Window features must be requested before content is added, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
    }

    /**
     * The window height in pixels.
     */
    public void setDialogHeight(int height) {
        dialogHeight = height;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
