package com.ralvalor.basic.a5;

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
        A5Support.setUp();
        user = A5Support.newUser();
        A5Support.signIn(user);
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
        String mobile = A5Support.newMobile();
        mobileField().setEditText(mobile);
        A5Support.click(codeField().getSendCodeBtn());
        String code = A5Support.await(() -> A5Support.store().lastCode(mobile));
        A5Support.await(() -> "verification code sent".equals(ShadowToast.getTextOfLatestToast()));

        codeField().setEditText(code);
        A5Support.click(activity, R.id.bind_phone_verify);

        Intent next = A5Support.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(RealNameVerifiedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(mobile, user.bindMobile);
        assertEquals(mobile, UserSession.getInstance().getUserInfo().getBindMobile());
    }

    @Test
    public void numberOfAnotherAccountAsksBeforeSendingTheCode() throws Exception {
        Store.User other = A5Support.newUser();
        other.bindMobile = A5Support.newMobile();
        mobileField().setEditText(other.bindMobile);
        A5Support.click(codeField().getSendCodeBtn());

        AlertDialog dialog = (AlertDialog) A5Support.awaitDialog();
        assertEquals(String.format("该手机号码已绑定示例账号%s,若继续操作,将解除与原账号的绑定", other.nickname),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(A5Support.store().lastCode(other.bindMobile));
        A5Support.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        A5Support.await(() -> A5Support.store().lastCode(other.bindMobile));
    }
}
