/*
 * Checks ViewLive, the tile that shows a co-host stream, and ConfirmDialog, which the tile and the
 * live screen use for prompts. The tile's close icon opens a ConfirmDialog, and only its confirm
 * button passes the tile's lm id and stream id to the close callback and hides the tile. The
 * builder test covers the variant with an input field, buttons that do not close the dialog, and
 * the layout with a single button.
 */
package com.ralvalor.live.stream;

import android.app.Activity;
import android.app.Dialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.live.R;
import com.ralvalor.live.lm.ui.ConfirmDialog;
import com.ralvalor.live.lm.ui.ViewLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The guest tile with its close prompt, and the prompt builder as the live screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class CoHostViewsTest {
    /**
     * The host activity is built with setup so that dialogs shown from the tile have a window to
     * attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void guestTileAsksBeforeClosing() {
        List<String> closed = new ArrayList<>();
        ViewLive tile = new ViewLive(activity);
        activity.setContentView(tile);
        assertNotNull(tile.getTextureView());
        // A new tile has no stream assigned, which it reports as ordinal -1.
        assertEquals(-1, tile.getStreamOrdinal());
        View close = tile.findViewById(R.id.iv_close_view);
        // The close icon starts hidden, and showCloseView makes it visible so the clicks below
        // reach it.
        assertEquals(View.GONE, close.getVisibility());
        tile.showCloseView();
        tile.setNickName("Guest");
        tile.setlmId("7");
        tile.setStreamId("10003");
        // The callback receives the lm id and the stream id, recorded here joined by a slash.
        tile.setViewCloseCallback((lmId, streamId) -> closed.add(lmId + "/" + streamId));
        assertEquals("Guest", ((TextView) tile.findViewById(R.id.tv_nickName)).getText().toString());

        close.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ConfirmDialog && prompt.isShowing());
        assertEquals(activity.getString(R.string.prompt), text(prompt, R.id.title));
        assertEquals(activity.getString(R.string.lm_dialog_message), text(prompt, R.id.message));
        prompt.findViewById(R.id.cancel_btn).performClick();
        assertFalse(prompt.isShowing());
        // Cancel closes the prompt without calling back.
        assertTrue(closed.isEmpty());

        close.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals("[7/10003]", closed.toString());
        // Confirm reports 7/10003, hides the whole tile and closes the prompt.
        assertEquals(View.GONE, tile.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With isBigView set to true, the tile inflates a layout without the close icon, so the
        // lookup returns null.
        AttributeSet big = Robolectric.buildAttributeSet().addAttribute(R.attr.isBigView, "true").build();
        ViewLive bigTile = new ViewLive(activity, big);
        assertNotNull(bigTile.getTextureView());
        assertNull(bigTile.findViewById(R.id.iv_close_view));
    }

    @Test
    public void shareCodePromptHasAnInputAndTwoButtons() {
        List<String> sent = new ArrayList<>();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setMessage(R.string.lm_dialog_message);
        builder.setShowInput(true);
        // The confirm listener reads the input through the builder, so getInputField must return
        // the field that is inside the created dialog.
        builder.setConfirmButton(R.string.lm_disconnect, (d, w) -> sent.add(builder.getInputField().getText().toString()));
        builder.setCancelButton(R.string.cancel, null);
        builder.setCancelable(false);
        ConfirmDialog dialog = builder.create();
        dialog.show();

        // No title was set, so the title view stays hidden, and the neutral button is hidden
        // because none was set.
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edit_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.neutral_btn).getVisibility());
        assertEquals(activity.getString(R.string.cancel), text(dialog, R.id.cancel_btn));
        builder.getInputField().setText("123456");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("[123456]", sent.toString());
        // Confirm does not dismiss this dialog; it stays showing until cancel is pressed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());

        ConfirmDialog single = new ConfirmDialog.Builder(activity).setConfirmButton(R.string.lm_disconnect, null).create();
        // With only a confirm button, both the cancel button and the second_line view are hidden.
        assertEquals(View.GONE, single.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.second_line).getVisibility());
    }
}
