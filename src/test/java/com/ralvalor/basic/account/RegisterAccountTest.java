/*
 * Exercises the mobile registration screen against the test backend that AccountSupport sets up.
 * The first test requests an SMS code and reads it back from the stub store, fills every field,
 * and registers. It expects the session to hold the new account and the certification screen to
 * open. The second test shows that each bad field produces its own toast. The third walks the
 * country-code picker, checking its pinyin letter order and side-bar jump, and delivers the chosen
 * area code back.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.register.RealNameVerifiedActivity;
import com.ralvalor.basic.activity.register.RegisterAccountActivity;
import com.ralvalor.basic.activity.register.SelectCountryCodeActivity;
import com.ralvalor.basic.adapter.SortedContactsAdapter;
import com.ralvalor.basic.bean.SortModel;
import com.ralvalor.basic.widget.CodeEditLayout;
import com.ralvalor.basic.widget.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(ObjectBoxTestRunner.class)
public class RegisterAccountTest {
    private RegisterAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the screen starts against the state AccountSupport
        // prepares.
        AccountSupport.setUp();
        activity = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
    }

    private CodeEditLayout field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Sets all four inputs, in this order, on the CodeEditLayout widgets looked up by id.
     */
    private void fill(String mobile, String nickname, String password, String code) {
        field(R.id.register_mobile).setEditText(mobile);
        field(R.id.registry_phone_nickname).setEditText(nickname);
        field(R.id.cel_password).setEditText(password);
        field(R.id.registry_phone_verifycode).setEditText(code);
    }

    @Test
    public void registerByMobileStoresSessionAndOpensCertification() throws Exception {
        String mobile = AccountSupport.newMobile();
        field(R.id.register_mobile).setEditText(mobile);
        TextView sendButton = field(R.id.registry_phone_verifycode).getSendCodeBtn();
        // Sending needs the image captcha to be passed first; the code then appears in the stub
        // store, and the button is disabled with a 60-second countdown.
        AccountSupport.click(sendButton);
        AccountSupport.passCaptcha();
        String code = AccountSupport.await(() -> AccountSupport.store().lastCode(mobile));
        assertFalse(sendButton.isEnabled());
        assertEquals("60s", sendButton.getText().toString());

        fill(mobile, "Newcomer", "secret12", code);
        // check_view is clicked before register, as in the validation test below, so only the
        // fields decide whether registration goes ahead.
        AccountSupport.click(activity, R.id.check_view);
        AccountSupport.click(activity, R.id.btn_register);

        // The next screen starts asynchronously after the server answers, so the test waits for it
        // before reading the session.
        Intent next = AccountSupport.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(RealNameVerifiedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(mobile, UserSession.getInstance().getAuthInfo().getZQAccount());
        assertEquals("Newcomer", UserSession.getInstance().getUserInfo().getNickname());
        assertEquals(mobile, AccountSupport.store().userByMobile(mobile).account);
    }

    @Test
    public void eachFieldIsCheckedByItsOwnRule() {
        // check_view is ticked first, so the failures below come from the field rules alone.
        AccountSupport.click(activity, R.id.check_view);
        // A three-character password fails while the other fields are valid.
        fill("13900000000", "Newcomer", "abc", "123456");
        AccountSupport.click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.base_message_password_error), ShadowToast.getTextOfLatestToast());

        // The password is now valid, so the one-letter nickname is what triggers the toast; the
        // screen stays open.
        fill("13900000000", "N", "secret12", "123456");
        AccountSupport.click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.register_message_nickname_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void countryPickerListsAreasByPinyinAndReturnsTheChoice() {
        // The area label opens the picker for a result, so the test picks up the intent it sent.
        AccountSupport.click(activity, R.id.code_edit_area_label);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectCountryCodeActivity.class.getName(), pick.getComponent().getClassName());

        SelectCountryCodeActivity picker = Robolectric.buildActivity(SelectCountryCodeActivity.class, pick).setup().get();
        // The picker opens with the default area, 中国 +86, shown as the current choice.
        assertEquals("中国 +86", ((TextView) picker.findViewById(R.id.cur_select)).getText().toString());
        ListView list = picker.findViewById(R.id.country_lvcountry);
        SortedContactsAdapter adapter = (SortedContactsAdapter) list.getAdapter();
        String previous = "";
        // Sort letters must never decrease down the list; previous starts as "", so the first
        // comparison always passes.
        for (int i = 0; i < adapter.getCount(); i++) {
            String letter = ((SortModel) adapter.getItem(i)).getSortLetters();
            assertTrue(letter + " after " + previous, letter.compareTo(previous) >= 0);
            previous = letter;
        }
        assertEquals("澳大利亚 +61", ((SortModel) adapter.getItem(0)).getName());

        // Touching "R" on the side bar shows the letter and scrolls to 日本 (ri ben), the first entry under R.
        SideBar sideBar = picker.findViewById(R.id.sidebar);
        // Aims at the middle of the slot that sits ten from the bottom, the one the test expects
        // to be R. For example, a height of 270 with 27 letters gives y = 175, inside slot 17 (170
        // to 180).
        float y = sideBar.getHeight() * (SideBar.LETTERS.length - 9.5f) / SideBar.LETTERS.length;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        // Flushes the main looper so the posted letter display and list scroll take effect before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("R", ((TextView) picker.findViewById(R.id.dialog)).getText().toString());
        int r = list.getFirstVisiblePosition();
        assertEquals("日本 +81", ((SortModel) adapter.getItem(r)).getName());
        // Clicking the first visible row is what sets the result and finishes the picker.
        list.performItemClick(null, r, r);
        assertTrue(picker.isFinishing());

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not route results between activities, so the picker's result is handed
        // to the register screen by hand.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("+81", field(R.id.register_mobile).getAreaCode());
    }
}
