/*
 * Tests LoginActivity end to end against the stub server: password login with the captcha passed,
 * third-party login, a wrong password, and the checks made before any request. A PagePresenter
 * registered before each test records onAttach contexts; a non-empty list is how the tests see
 * that the main page was reached. tearDown unregisters it so later tests don't receive it.
 * Non-anchors get an apply dialog instead, which expectBindPhoneRouting follows to
 * BindPhoneActivity.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.register.BindPhoneActivity;
import com.ralvalor.basic.presenter.PagePresenter;
import com.teltaria.framework.service.ServiceProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class LoginActivityTest {
    private final List<Context> attached = new ArrayList<>();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
        // The presenter is registered before the activity is built, so the activity's page set-up
        // sees it.
        ServiceProvider.register(PagePresenter.class, new PagePresenter() {
            public void initialize() { }
            public void onCreate(Context c, Bundle b) { }
            // Only onAttach records anything; the empty methods let the page lifecycle run without
            // side effects.
            public void onAttach(Context c) { attached.add(c); }
            public void onRestore(Context c, String s) { }
            public void bindLifecycle(LifecycleTransformer<JSONObject> t, Context c) { }
            public void onStart(Context c) { }
            public void onResume(Context c) { }
            public void onDetach(Context c) { }
        });
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ServiceProvider.register(PagePresenter.class, null);
    }

    private void fill(String account, String password) {
        ((EditText) activity.findViewById(R.id.account_input)).setText(account);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        // Ticking check_view accepts the agreement; without it, login stops at a toast (see the
        // last test).
        AccountSupport.click(activity, R.id.check_view);
    }

    /** The apply dialog of a non-anchor leads on to the bind-phone page when no mobile is bound. */
    private void expectBindPhoneRouting() throws Exception {
        AlertDialog dialog = (AlertDialog) AccountSupport.awaitDialog();
        AccountSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // An empty list proves the main page was never attached on this path.
        assertTrue(attached.isEmpty());
    }

    @Test
    public void anchorPasswordLoginStoresSessionAndOpensMainPage() throws Exception {
        Store.User anchor = AccountSupport.newUser();
        // The test relies on applyLevel 0 to take the anchor path instead of the apply dialog.
        anchor.applyLevel = 0;
        fill(anchor.account, anchor.password);
        AccountSupport.click(activity, R.id.btn_login);
        AccountSupport.passCaptcha();

        // Reaching the main page is what attaches the presenter, so this waits for the login flow
        // to finish.
        AccountSupport.await(() -> !attached.isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(anchor.uid, UserSession.getInstance().getUserInfo().getUid());
        assertEquals(anchor.account, UserSession.getInstance().getAuthInfo().getZQAccount());
    }

    @Test
    public void nonAnchorIsAskedToApplyAndRoutedToBindPhone() throws Exception {
        Store.User user = AccountSupport.newUser();
        fill(user.account, user.password);
        AccountSupport.click(activity, R.id.btn_login);
        AccountSupport.passCaptcha();

        expectBindPhoneRouting();
        assertEquals(user.uid, UserSession.getInstance().getUserInfo().getUid());
    }

    @Test
    public void thirdPartyLoginTakesTheSameRouting() throws Exception {
        AccountSupport.click(activity, R.id.check_view);
        // With the agreement ticked, this button signs in through the server's platform account,
        // the same uid 10002 the repository test gets.
        AccountSupport.click(activity, R.id.iv_WeiXin_Login);

        expectBindPhoneRouting();
        assertEquals(2, UserSession.getInstance().getAuthInfo().getLoginAppType());
        assertEquals(10002, UserSession.getInstance().getUserInfo().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Store.User user = AccountSupport.newUser();
        fill(user.account, "not-" + user.password);
        AccountSupport.click(activity, R.id.btn_login);
        AccountSupport.passCaptcha();

        // The toast carries the server's own message, and the screen stays open for a retry.
        AccountSupport.await(() -> "account or password wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldOrUncheckedAgreementStopsBeforeAnyRequest() {
        ((EditText) activity.findViewById(R.id.account_input)).setText("someone");
        // The agreement is not ticked yet, so the agreement toast comes before any field check.
        AccountSupport.click(activity, R.id.btn_login);
        assertEquals(activity.getString(R.string.base_message_check_view), ShadowToast.getTextOfLatestToast());

        AccountSupport.click(activity, R.id.check_view);
        AccountSupport.click(activity, R.id.btn_login);
        // The check for an empty password follows once the agreement is ticked.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // No captcha dialog was ever shown, so neither attempt reached the request stage.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
