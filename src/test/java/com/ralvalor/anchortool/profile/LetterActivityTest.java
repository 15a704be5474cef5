/*
 * Exercises the letter list screen against the stub profile store. setUp seeds three letters to
 * the signed-in user on different days and one letter they sent, then builds the activity. Each
 * test waits with await for the asynchronous loads to reach the pull-to-refresh list. Rows are
 * read as the adapter's JSONObjects together with their child views, so date grouping, unread
 * badges, paging, tab switching and the long-press menu are all checked against one adapter.
 * Seeding holds the store's monitor, as the other tests in this package do.
 */
package com.ralvalor.anchortool.profile;

import static com.ralvalor.anchortool.profile.ProfileSupport.idle;
import static com.ralvalor.anchortool.profile.ProfileSupport.nextStarted;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.example.anchortooldemo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvalor.anchortool.activity.LetterActivity;
import com.ralvalor.anchortool.activity.LetterReadingActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ProfileHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class LetterActivityTest {
    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000 = 86,400,000, used to place letters today,
     * yesterday and three days back.
     */
    private static final long DAY = 86400_000L;
    private Store.User me;
    private Store.User other;
    private long now;
    private ActivityController<LetterActivity> controller;
    private LetterActivity activity;
    private PullToRefreshListView pullList;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        ProfileSupport.setUp();
        me = ProfileSupport.signIn(ProfileSupport.newUser(false));
        other = ProfileSupport.newUser(false);
        now = System.currentTimeMillis();
        ProfileHandlers.State p = ProfileSupport.profile();
        synchronized (ProfileSupport.store()) {
            p.addLetter(other.uid, me.uid, 0, "older", "c", now - 3 * DAY);
            p.addLetter(other.uid, me.uid, 0, "new", "c", now);
            // Only this letter is marked read, so the badge check can tell the unread row from now
            // apart from the read row from yesterday.
            p.addLetter(other.uid, me.uid, 0, "yesterday", "c", now - DAY).read = true;
            // The signed-in user sent this one, so it stays out of the inbox count of 3 and is the
            // single outbox row.
            p.addLetter(me.uid, other.uid, 0, "sent", "c", now - 2 * DAY);
        }
        controller = Robolectric.buildActivity(LetterActivity.class).setup();
        activity = controller.get();
        pullList = activity.findViewById(R.id.letter_list);
        list = pullList.getRefreshableView();
    }

    /**
     * Rows are the raw JSON objects the adapter holds, so tests read fields such as date, title,
     * id and refuse straight from the data.
     */
    private JSONObject letter(int position) {
        return (JSONObject) list.getAdapter().getItem(position);
    }

    /** Long-presses row `position`, checks the context menu's items and picks `choice`. */
    private void menu(int position, String choice, String... items) {
        assertTrue(list.showContextMenuForChild(list.getChildAt(position)));
        idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            shown.add(menu.getAdapter().getItem(i).toString());
        }
        // Comparing the whole item list first guarantees that choice is present, so indexOf never
        // yields -1 for the click below.
        assertEquals(Arrays.asList(items), shown);
        int index = shown.indexOf(choice);
        menu.performItemClick(menu.getChildAt(index), index, index);
        idle();
    }

    @Test
    public void inboxIsGroupedNewestFirstOpensLettersAndTheOutboxIsATab() throws Exception {
        // Waiting for the child count as well as the adapter count makes sure the rows are laid
        // out before their views are inspected.
        await(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.letter_loading).getVisibility());
        assertEquals("今天", letter(0).getString("date"));
        assertEquals("昨天", letter(1).getString("date"));
        // Letters older than yesterday get a yyyy/MM/dd label; the expected label is formatted
        // with the default time zone and locale.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(now - 3 * DAY)), letter(2).getString("date"));
        assertEquals("new", letter(0).getString("title"));
        View badge = list.getChildAt(0).findViewById(R.id.letter_item_new);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.letter_item_new).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = nextStarted();
        assertEquals(LetterReadingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(letter(0).getInt("id"), open.getIntExtra("letter_id", 0));
        assertEquals("inbox", open.getStringExtra("letter_type"));
        // Opening the row hides the new badge on the same view that was captured before the click.
        assertEquals(View.GONE, badge.getVisibility());

        ((TabHost) activity.findViewById(R.id.letter_tabhost)).setCurrentTab(1);
        // Tab 1 is the outbox; its single row carries the receiver's nickname.
        await(() -> list.getAdapter().getCount() == 1 && "sent".equals(letter(0).optString("title")));
        assertEquals(other.nickname, letter(0).getString("nickname"));
    }

    @Test
    public void pullToRefreshReloadsAndTheLastRowLoadsTheNextPage() throws Exception {
        await(() -> list.getAdapter().getCount() == 3);
        synchronized (ProfileSupport.store()) {
            // Eleven more letters make 14 inbox letters in all. The first page stops at
            // LETTERS_PER_PAGE, and the next page brings the count to 14.
            for (int i = 0; i < 11; i++) {
                ProfileSupport.profile().addLetter(other.uid, me.uid, 0, "more " + i, "c", now - 10 * DAY);
            }
        }
        // The added letters appear only after an explicit refresh, because the list had already
        // loaded.
        activity.onRefresh(pullList);
        await(() -> list.getAdapter().getCount() == ProfileHandlers.LETTERS_PER_PAGE);
        activity.onLastItemVisible();
        await(() -> list.getAdapter().getCount() == 14);
        // coming back to the screen reloads the first page in place of both
        controller.pause().resume();
        await(() -> list.getAdapter().getCount() == ProfileHandlers.LETTERS_PER_PAGE);
        activity.onLastItemVisible();
        await(() -> list.getAdapter().getCount() == 14);
        // Once all 14 are loaded, another last-item signal must add nothing, so idle is used
        // instead of await and the count is checked to stay at 14.
        activity.onLastItemVisible();
        idle();
        assertEquals(14, list.getAdapter().getCount());
    }

    @Test
    public void menuDeletesAndRefusesOrReceivesTheSender() throws Exception {
        await(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3);
        int deleted = letter(2).getInt("id");
        // Row 2 is the three-day-old letter. Deleting from the inbox sets only the receiver's flag
        // and leaves the sender's flag clear.
        menu(2, "删除", "删除", "拒收");
        await(() -> list.getAdapter().getCount() == 2);
        assertTrue(ProfileSupport.profile().letter(deleted).deletedByReceiver);
        assertFalse(ProfileSupport.profile().letter(deleted).deletedBySender);

        // Refusing row 0's sender changes that menu item to the receive option, as the next menu
        // call's expected items show.
        menu(0, "拒收", "删除", "拒收");
        await(() -> letter(0).optBoolean("refuse"));
        assertTrue(ProfileSupport.profile().refuses(me.uid, other.uid));
        // The row's avatar mask becomes visible once the list reflects the refuse flag.
        await(() -> list.getChildAt(0).findViewById(R.id.letter_item_iconmask).getVisibility() == View.VISIBLE);

        menu(0, "接收", "删除", "接收");
        await(() -> !letter(0).optBoolean("refuse", true));
        assertFalse(ProfileSupport.profile().refuses(me.uid, other.uid));

        ((TabHost) activity.findViewById(R.id.letter_tabhost)).setCurrentTab(1);
        await(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // In the outbox the menu offers only delete, with no option about the sender.
        menu(0, "删除", "删除");
        await(() -> list.getAdapter().getCount() == 0);
    }
}
