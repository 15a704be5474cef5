/*
 * Builds dialogs in a live activity and checks their views and windows after show. It covers the
 * Dialogs builder's message links, cancel rule and button callbacks, and BaseDialog's window
 * layout.
 */
package com.teltaria.framework.dialog;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void builderMakesANonCancellableDialogWithLinksAndTwoButtons() {
        List<String> clicks = new ArrayList<>();
        SpannableString message = new SpannableString("Read the terms");
        // Span bounds 9 to 14 cover "terms" in "Read the terms": the space before it is index 8,
        // and the end is exclusive.
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Dialogs.Builder builder = new com.teltaria.framework.c.Dialogs.Builder(activity)
                .setTitle("Terms")
                .setMessage(message)
                .setPositiveButton("Agree", (d, w) -> clicks.add("agree"))
                .setNegativeButton("Leave", (d, w) -> clicks.add("leave"));
        // Making the message clickable gives its TextView a LinkMovementMethod, which is what lets
        // the span take taps.
        builder.setMessageClickable(true);
        builder.setCancelable(false);
        AlertDialog dialog = (AlertDialog) builder.create();
        dialog.show();
        // Idling the main looper lets any work queued by show run before the views and buttons are
        // read.
        shadowOf(activity.getMainLooper()).idle();

        TextView messageView = dialog.findViewById(android.R.id.message);
        assertTrue(messageView.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Agree", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog is not cancellable, so a back press leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Only the negative listener ran, once, after the click's queued work finished.
        assertEquals("[leave]", clicks.toString());
    }

    @Test
    public void baseDialogSpansTheBottomEdge() {
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setContentView(new TextView(activity));
        dialog.show();
        // The height is set after show, once the dialog's window exists. The assertions check that
        // it lands in the window attributes next to the bottom gravity and full width.
        dialog.setDialogHeight(300);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(300, lp.height);
    }
}
