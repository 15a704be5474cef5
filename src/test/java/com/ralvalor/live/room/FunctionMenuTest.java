/*
 * Checks FuncPopupWindow's row of function buttons and the ShareDialog, outside any live room.
 * laidOut forces a fixed-size layout so the RecyclerView creates its rows. clickAll taps each
 * created row in order and returns what the window's callback recorded. icon reads which drawable
 * resource a row's icon was built from. The two constructor flags decide which buttons appear, and
 * the adapter's flash and audio flags decide their icons.
 */
package com.ralvalor.live.room;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.basic.share.ShareDialog;
import com.ralvalor.basic.widget.HorizontalListView;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.FuncAdapter.FuncType;
import com.ralvalor.live.widgets.FuncPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's function row and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class FunctionMenuTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static RecyclerView laidOut(FuncPopupWindow window) {
        RecyclerView list = window.getContentView().findViewById(R.id.func_listView);
        // Without a measure and layout pass, an unattached RecyclerView has no children to click.
        // A width of 1000 px is enough for all five buttons here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list;
    }

    private static List<FuncType> clickAll(RecyclerView list, List<FuncType> clicks) {
        // Clearing first means the result holds only the clicks of this call, in row order.
        clicks.clear();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        return clicks;
    }

    private static int icon(RecyclerView list, int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.iv_func);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void functionRowReportsEachButtonAndShowsFlashAndAudioState() {
        List<FuncType> clicks = new ArrayList<>();
        // mirrored front camera with anchor tasks
        RecyclerView list = laidOut(new FuncPopupWindow(activity, true, true, clicks::add));
        assertEquals(Arrays.asList(FuncType.ANCHOR_TASK, FuncType.MIRROR, FuncType.CLOSE_AUDIO,
                FuncType.FORBID_MANAGE, FuncType.GUARD), clickAll(list, clicks));

        FuncPopupWindow window = new FuncPopupWindow(activity, false, false, clicks::add);
        // The flags are set before layout, so the rows bind with flash on and audio closed.
        window.getAdapter().setFlashOn(true).setAudioClosed(true);
        list = laidOut(window);
        // With both constructor flags false there is no anchor task button, and flash takes the
        // mirror's place.
        assertEquals(Arrays.asList(FuncType.FLASH, FuncType.CLOSE_AUDIO, FuncType.FORBID_MANAGE,
                FuncType.GUARD), clickAll(list, clicks));
        assertEquals(R.drawable.ic_func_flash_on, icon(list, 0));
        assertEquals(R.drawable.ic_func_audio_close, icon(list, 1));
    }

    @Test
    public void shareSheetOffersFivePlatformsAndClosesOnAChoice() {
        ShareDialog share = new ShareDialog(activity);
        share.show("Anchor One的直播间", "来看直播", "http://127.0.0.1/5001");
        assertTrue(share.isShowing());
        HorizontalListView platforms = share.findViewById(com.ralvalor.basic.R.id.zqm_share_item);
        assertEquals(5, platforms.getAdapter().getCount());
        // Position 4 is the last of the five platforms, and choosing it closes the sheet.
        platforms.performItemClick(null, 4, 4);
        assertFalse(share.isShowing());

        share.show("Anchor One的直播间", "来看直播", "http://127.0.0.1/5001");
        // The cancel button closes the sheet without a platform being chosen.
        share.findViewById(com.ralvalor.basic.R.id.zqm_share_cancel).performClick();
        assertFalse(share.isShowing());
    }
}
