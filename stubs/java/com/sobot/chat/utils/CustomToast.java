// Stand-in for Sobot's toast (com.sobot.chat.utils.CustomToast, not served on Maven Central): a plain Toast without the icon.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    /** duration is in milliseconds: above 2000 shows a long toast. iconType is not drawn. */
    public static CustomToast makeText(Context context, String text, int duration, int iconType) {
        return new CustomToast(Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }

    public void hide() {
        toast.cancel();
    }
}
