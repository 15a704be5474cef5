/*
 * Tests the anchor application screen for a signed-in user who has a bound mobile and cert status
 * 0. A category must first be picked through SelectGameCategoryActivity; applying then shows a
 * status dialog whose text depends on the server's answer. The user is the object returned by the
 * server store, so the test reads gameId and applyLevel from it after the request.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.SelectGameCategoryActivity;
import com.ralvalor.basic.activity.register.ApplyAnchorPageActivity;
import com.ralvalor.basic.bean.GameCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class ApplyAnchorTest {
    private Store.User user;
    private ApplyAnchorPageActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
        user = AccountSupport.newUser();
        user.bindMobile = AccountSupport.newMobile();
        // These fields are set before signIn, so the session stored at login already carries them.
        user.certStatus = 0;
        AccountSupport.signIn(user);
        activity = Robolectric.buildActivity(ApplyAnchorPageActivity.class).setup().get();
    }

    private void pickCategory(GameCategory category) {
        AccountSupport.click(activity, R.id.live_category);
        // The category screen is started for a result with request code 1004. receiveResult then
        // sends back a GameCategory under "selectGameCategory", as a pick would.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectGameCategoryActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1004, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selectGameCategory", category));
    }

    @Test
    public void appliesWithThePickedCategory() throws Exception {
        AccountSupport.click(activity, R.id.bt_apply);
        // With no category picked, applying stops at this toast before any request.
        assertEquals("请选择游戏分类", ShadowToast.getTextOfLatestToast());

        // The second constructor argument, 2, is what ends up as the user's gameId on the server.
        pickCategory(new GameCategory(1, 2, "Shooter", ""));
        AccountSupport.click(activity, R.id.bt_apply);

        Dialog dialog = AccountSupport.awaitDialog();
        assertEquals(activity.getString(R.string.apply_status_dialog_prompt),
                ((TextView) dialog.findViewById(R.id.tv_apply_status_prompt)).getText().toString());
        assertEquals(2, user.gameId);
        assertEquals(0, user.applyLevel);
        // Confirming the status dialog finishes the screen.
        AccountSupport.click(dialog.findViewById(R.id.bt_submit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedApplicationShowsTheReason() throws Exception {
        // The server refuses category id 999, and its reason is shown after the prefix in the
        // dialog.
        pickCategory(new GameCategory(1, 999, "Gone", ""));
        AccountSupport.click(activity, R.id.bt_apply);

        Dialog dialog = AccountSupport.awaitDialog();
        assertEquals("非常抱歉，您的主播审核未通过",
                ((TextView) dialog.findViewById(R.id.tv_apply_status_prompt)).getText().toString());
        assertEquals("未通过原因 :unknown category",
                ((TextView) dialog.findViewById(R.id.tv_reason_desc)).getText().toString());
    }
}
