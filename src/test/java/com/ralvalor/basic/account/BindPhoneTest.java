/*
 * Tests binding a mobile for a signed-in user who has none: requesting a code, entering the code
 * the server recorded, then verifying. Verifying updates both the server's record and UserSession
 * and moves on to real-name certification. A second test covers a number already bound to another
 * account, where a confirmation dialog must be accepted before any code is sent.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.register.BindPhoneActivity;
import com.ralvalor.basic.activity.register.RealNameVerifiedActivity;
import com.ralvalor.basic.widget.CodeEditLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class BindPhoneTest {
    private Store.User user;
    private BindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
        user = AccountSupport.newUser();
        AccountSupport.signIn(user);
        activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    private CodeEditLayout mobileField() {
        return activity.findViewById(R.id.bind_phone_mobile_edit_layout);
    }

    private CodeEditLayout codeField() {
        return activity.findViewById(R.id.bind_phone_code_edit_layout);
    }

    @Test
    public void bindsTheNumberAndRoutesToCertification() throws Exception {
        String mobile = AccountSupport.newMobile();
        mobileField().setEditText(mobile);
        AccountSupport.click(codeField().getSendCodeBtn());
        // await returns the code once the server has recorded one for this mobile, that is, once
        // the send request was handled.
        String code = AccountSupport.await(() -> AccountSupport.store().lastCode(mobile));
        // Waiting for the toast as well makes sure the send flow has finished on the screen before
        // the code is entered.
        AccountSupport.await(() -> "verification code sent".equals(ShadowToast.getTextOfLatestToast()));

        codeField().setEditText(code);
        AccountSupport.click(activity, R.id.bind_phone_verify);

        // Verification runs in the background, so the test waits until a next activity has been
        // started.
        Intent next = AccountSupport.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(RealNameVerifiedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(mobile, user.bindMobile);
        assertEquals(mobile, UserSession.getInstance().getUserInfo().getBindMobile());
    }

    @Test
    public void numberOfAnotherAccountAsksBeforeSendingTheCode() throws Exception {
        Store.User other = AccountSupport.newUser();
        other.bindMobile = AccountSupport.newMobile();
        mobileField().setEditText(other.bindMobile);
        AccountSupport.click(codeField().getSendCodeBtn());

        AlertDialog dialog = (AlertDialog) AccountSupport.awaitDialog();
        assertEquals(String.format("该手机号码已绑定示例账号%s,若继续操作,将解除与原账号的绑定", other.nickname),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A null code here proves the send was held back until the dialog is answered.
        assertNull(AccountSupport.store().lastCode(other.bindMobile));
        AccountSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only after the positive button does the code request go out; await times out if it never
        // does.
        AccountSupport.await(() -> AccountSupport.store().lastCode(other.bindMobile));
    }
}
