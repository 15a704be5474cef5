/*
 * Checks the income screen's two paged lists, gift logs and bean logs; each is a RecyclerView
 * inside a fragment of IncomePagerAdapter. setUp seeds last month's records an hour or two after
 * that month's first midnight and this month's records at the current time. The default view and
 * the last-month switch in the title-bar menu therefore show disjoint data. Counts are awaited
 * because each list's adapter arrives only after its request returns.
 */
package com.ralvalor.anchortool.profile;

import static com.ralvalor.anchortool.profile.ProfileSupport.idle;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.anchortooldemo.R;
import com.google.android.material.tabs.TabLayout;
import com.ralvalor.anchortool.activity.MyIncomeActivity;
import com.ralvalor.anchortool.adapter.IncomePagerAdapter;
import com.ralvalor.basic.ObjectBoxTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ProfileHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class MyIncomeActivityTest {

    @Before
    public void setUp() throws Exception {
        ProfileSupport.setUp();
        Store.User user = ProfileSupport.signIn(ProfileSupport.newUser(true));
        long now = System.currentTimeMillis();
        // Midnight local time on the first day of the previous month; adding 3,600,000 ms places a
        // record one hour into that month.
        long lastMonth = LocalDate.now().withDayOfMonth(1).minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ProfileHandlers.State p = ProfileSupport.profile();
        synchronized (ProfileSupport.store()) {
            p.addGiftLog(user.uid, "old fan", "掌声", 1, lastMonth + 3600_000L);
            // Two hours in, so this is the newer of last month's gifts and heads that list as
            // 掌声x2.
            p.addGiftLog(user.uid, "old fan", "掌声", 2, lastMonth + 7200_000L);
            p.addBeanLog(user.uid, 1, 500, "礼物兑换", lastMonth + 3600_000L);
            // 23 gifts exceed one page: the first load shows 20, and the other 3 come with the
            // next page.
            for (int i = 0; i < 23; i++) {
                p.addGiftLog(user.uid, "fan " + i, "鲜花", 3, now);
            }
            p.addBeanLog(user.uid, 2, 120, "兑换礼物", now);
        }
    }

    private static RecyclerView list(IncomePagerAdapter adapter, int page) {
        return adapter.getItem(page).getView().findViewById(R.id.rv_my_income);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is attached, so an await on a count cannot pass early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void giftAndBeanLogsArePagedAndSwitchToLastMonth() throws Exception {
        MyIncomeActivity activity = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_my_income);
        TabLayout tabs = activity.findViewById(R.id.tl_nav);
        assertEquals("金豆明细", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        IncomePagerAdapter adapter = (IncomePagerAdapter) pager.getAdapter();
        RecyclerView gifts = list(adapter, 0);
        RecyclerView beans = list(adapter, 1);
        await(() -> count(gifts) == 20 && count(beans) == 1);
        assertEquals("鲜花x3", text(gifts, 0, R.id.gifts_name));
        assertEquals("支出x120", text(beans, 0, R.id.bean_action_and_count));
        // The balance after the spend is 500 − 120 = 380, so the running total includes last
        // month's 500 even though only this month's rows are listed.
        assertEquals("(380)", text(beans, 0, R.id.bean_after));

        // Scrolling to index 19, the twentieth and last loaded row, requests the next page.
        gifts.scrollToPosition(19);
        await(() -> count(gifts) == 23);

        activity.getRightButton().performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu rows appear only after the dialog shows, so await polls until both rows exist
        // and then returns the list.
        RecyclerView rows = await(() -> {
            RecyclerView rv = dialog.findViewById(R.id.rcv_func);
            return rv != null && rv.getChildCount() == 2 ? rv : null;
        });
        assertEquals("上月记录", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        // After the switch both lists reload: gifts hold last month's 2 entries, and beans hold
        // its single income row.
        await(() -> count(gifts) == 2 && "礼物兑换".equals(text(beans, 0, R.id.bean_channel_desc)));
        assertEquals("掌声x2", text(gifts, 0, R.id.gifts_name));
        assertEquals(1, count(beans));

        // Selecting tab 1 moves the pager, showing that the tabs drive the pager.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }
}
