/*
 * Checks the game-category picker. It lists every category the server offers, above it shows
 * recently used ones from the local ObjectBox store, and it returns the tapped one as a result.
 * Stored timestamps order the recent list, newest first, and stored categories the server no
 * longer offers are left out.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.SelectGameCategoryActivity;
import com.ralvalor.basic.adapter.SelectableCategoryAdapter;
import com.ralvalor.basic.bean.GameCategory;
import com.ralvalor.basic.util.BoxStoreProvider;

import io.objectbox.Box;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObjectBoxTestRunner.class)
public class SelectGameCategoryTest {

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
    }

    /**
     * Builds a category as it sits in the local store; the timestamp is what orders the recent
     * list.
     */
    private static GameCategory stored(int id, String name, long timestamp) {
        GameCategory category = new GameCategory(1, id, name, "");
        category.setTimstamp(timestamp);
        return category;
    }

    @Test
    public void showsRecentThenAllAndReturnsTheTappedOne() throws Exception {
        Box<GameCategory> box = BoxStoreProvider.getBoxStore().boxFor(GameCategory.class);
        // Clears categories left by earlier tests so the recent list holds exactly the three put
        // here.
        box.removeAll();
        // 77 is no longer offered by the server, so it drops out of the recent list.
        box.put(stored(1, "Strategy", 100L));
        box.put(stored(3, "Racing", 300L));
        box.put(stored(77, "Retired", 200L));
        Intent start = new Intent().putExtra("lastGameCategoryId", 2).putExtra("type", 0);
        SelectGameCategoryActivity activity = Robolectric.buildActivity(SelectGameCategoryActivity.class, start).setup().get();

        RecyclerView all = activity.findViewById(R.id.rv_category);
        SelectableCategoryAdapter allAdapter = (SelectableCategoryAdapter) AccountSupport.await(all::getAdapter);
        // The full list comes from the server, so the test waits for its adapter.
        assertEquals(4, allAdapter.getDataSize());
        RecyclerView recent = activity.findViewById(R.id.rv_last);
        SelectableCategoryAdapter recentAdapter = (SelectableCategoryAdapter) recent.getAdapter();
        assertEquals(View.VISIBLE, recent.getVisibility());
        // Of the three stored, 77 is not offered and drops out; Racing (300) comes before Strategy
        // (100) by newer timestamp.
        assertEquals(2, recentAdapter.getDataSize());
        assertEquals("Racing", recentAdapter.getItem(0).getName());
        assertEquals("Strategy", recentAdapter.getItem(1).getName());

        // Tapping a recent entry finishes the screen with that category as the parcelable result.
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GameCategory chosen = shadowOf(activity).getResultIntent().getParcelableExtra("selectGameCategory");
        assertEquals(3, chosen.getId());
    }
}
