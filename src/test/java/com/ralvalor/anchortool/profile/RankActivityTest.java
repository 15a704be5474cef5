/*
 * Checks that RankActivity's three pages show the data the server holds for the signed-in anchor's
 * room. Page 0 is a guard grid, and pages 1 and 2 are weekly and total fan rankings, each with a
 * top-three strip and a list of the rest. The tests seed guards and fans in the store before
 * starting the activity, and wait for the lists to load. A room with no data must show one empty
 * row and hide the top-three strip.
 */
package com.ralvalor.anchortool.profile;

import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.RankActivity;
import com.ralvalor.anchortool.adapter.RankPagerAdapter;
import com.ralvalor.basic.ObjectBoxTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.api.ProfileHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class RankActivityTest {
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        ProfileSupport.setUp();
        // The user is an anchor, so it has a room of its own that the guard and fan records can
        // point at.
        user = ProfileSupport.signIn(ProfileSupport.newUser(true));
    }

    /**
     * The fansTitle extra may be null, which the empty-room test uses. Pages are read back through
     * the ViewPager's adapter by index.
     */
    private RankPagerAdapter start(String fansTitle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("fansTitle", fansTitle);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        return (RankPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_rank)).getAdapter();
    }

    /**
     * Expects the page fragment to already have a view, so this is called only after the activity
     * has been set up.
     */
    private static RecyclerView list(RankPagerAdapter adapter, int page, int id) {
        return adapter.getItem(page).getView().findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so an await can tell "not loaded yet" apart from an
        // adapter that holds zero rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The row argument is a child position among laid-out views, not an adapter position. This is
     * why the awaits also check getChildCount before reading text.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void guardGridAndRanksWithTheTopThreeApart() throws Exception {
        long now = System.currentTimeMillis();
        ProfileHandlers.State p = ProfileSupport.profile();
        // Seeds all rows while holding the store's monitor, so the server code locking the same
        // store cannot answer with a half-filled room.
        synchronized (ProfileSupport.store()) {
            p.addGuard(user.roomId, 1, "knight", 2, now);
            p.addGuard(user.roomId, 2, "king", 7, now);
            p.addGuard(user.roomId, 3, "swordman", 8, now);
            for (int i = 1; i <= 5; i++) {
                // weekly order 1..5, total order 5..1
                p.addFan(user.roomId, 100 + i, "fan" + i, i, 60 - i * 10, i * 100, now);
            }
        }
        // The guard order expected below, with king first and swordman third, is not the order in
        // which the guards were added.
        RankPagerAdapter adapter = start("铁粉");
        RecyclerView guards = list(adapter, 0, R.id.rv_guard);
        // Waits for both the adapter count and the laid-out children, since the row text can be
        // read only once the rows exist as views.
        await(() -> count(guards) == 3 && guards.getChildCount() == 3);
        assertEquals(5, ((GridLayoutManager) guards.getLayoutManager()).getSpanCount());
        assertEquals("king", text(guards, 0, R.id.tv_name));
        assertEquals("swordman", text(guards, 2, R.id.tv_name));

        RecyclerView weekTop = list(adapter, 1, R.id.rv_rank_top_three);
        RecyclerView weekRest = list(adapter, 1, R.id.rv_rank);
        // Five weekly fans split into three in the top strip and two in the rest list.
        await(() -> count(weekTop) == 3 && count(weekRest) == 2 && weekRest.getChildCount() == 2);
        assertEquals("fan1", text(weekTop, 0, R.id.tv_name));
        assertEquals("50", text(weekTop, 0, R.id.tv_score));
        // Rest rows continue the numbering after the top three, so fan4 is shown with "4" and fan5
        // with "5".
        assertEquals("4", text(weekRest, 0, R.id.tv_bill_no));
        assertEquals("fan4", text(weekRest, 0, R.id.tv_bill_name));
        assertEquals("5", text(weekRest, 1, R.id.tv_bill_no));

        RecyclerView totalTop = list(adapter, 2, R.id.rv_rank_top_three);
        await(() -> count(totalTop) == 3 && totalTop.getChildCount() == 3);
        // The total page ranks by i*100, so fan5 (500) comes first, which is the opposite of the
        // weekly order.
        assertEquals("fan5", text(totalTop, 0, R.id.tv_name));
    }

    @Test
    public void aRoomWithoutGuardsFansOrFansTitleShowsEmptyRows() throws Exception {
        // No guards or fans are added, and fansTitle is null.
        RankPagerAdapter adapter = start(null);
        RecyclerView guards = list(adapter, 0, R.id.rv_guard);
        RecyclerView weekTop = list(adapter, 1, R.id.rv_rank_top_three);
        RecyclerView weekRest = list(adapter, 1, R.id.rv_rank);
        // Each of these lists shows a single empty row instead of nothing.
        await(() -> count(guards) == 1 && count(weekRest) == 1);
        assertEquals(View.GONE, weekTop.getVisibility());
        // The top strip has an adapter with zero items (count 0, not -1) and is hidden.
        assertEquals(0, count(weekTop));
    }
}
