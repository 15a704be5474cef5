/*
 * Exercises AccountRepository against the shared stub ApiServer, with UserSession kept in the
 * ObjectBox basic store. Each test saves credentials or builds request params, drives a repository
 * Observable with blockingFirst, then checks both the returned UserInfo and what UserSession kept.
 * The server starts once for the class. Before each test the store is closed and the UserSession
 * singleton cleared, so every test begins with no stored session; a test that mimics an app
 * restart calls restartBasicStore itself.
 */
package com.ralvalor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ralvalor.basic.bean.AuthInfo;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.util.RequestParamsBuilder;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.net.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.api.ApiServer;

@RunWith(ObjectBoxTestRunner.class)
public class AccountRepositoryTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startShared();
    }

    @Before
    public void setUp() throws Exception {
        // This check runs first so that a missing native library skips the test instead of failing
        // inside restartBasicStore.
        ObjectBoxTestRunner.assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ObjectBoxTestRunner.restartBasicStore();
    }

    /**
     * Walks the cause chain, because the exception thrown out of blockingFirst can wrap the
     * ApiException. If the chain holds no ApiException, the cast throws and the test fails.
     */
    private static int errorCode(Throwable e) {
        while (!(e instanceof ApiException) && e.getCause() != null) {
            e = e.getCause();
        }
        return ((ApiException) e).code;
    }

    @Test
    public void storedPasswordSignsInAndClearUserInfoDropsIt() {
        // Only account and password are stored, so fetchUserInfo has to sign in with them before
        // it can return the user info.
        UserSession.getInstance().saveZqCredentials("anchor01", "anchor123");
        AccountRepository repository = new AccountRepository();

        UserInfo info = repository.fetchUserInfo().blockingFirst();

        assertEquals(10001, info.getUid());
        assertTrue(info.isAnchor());
        assertEquals(10001, UserSession.getInstance().getUserInfo().getUid());
        assertFalse(UserSession.getInstance().getUserInfo().getToken().isEmpty());

        // clearUserInfo keeps the account name but drops the password, so the next fetch has no
        // credentials and ends in IllegalArgumentException.
        repository.clearUserInfo();
        AuthInfo auth = UserSession.getInstance().getAuthInfo();
        assertEquals("anchor01", auth.getZQAccount());
        assertNull(auth.getZQPassword());
        try {
            repository.fetchUserInfo().blockingFirst();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void storedThirdPartyTokenSignsInThroughItsPlatform() {
        // Only a platform token is stored, with no password, so the sign-in has to go through that
        // platform's token.
        UserSession.getInstance().saveLoginToken(AuthInfo.LOGIN_APP_TYPE_WEIXIN, "uid-weixin", "token-weixin", null);

        UserInfo info = new AccountRepository().fetchUserInfo().blockingFirst();

        assertEquals(10002, info.getUid());
        assertFalse(info.isAnchor());
        // The login type is still the one saved above, so the fetch signed in with the token and
        // did not replace it.
        assertEquals(AuthInfo.LOGIN_APP_TYPE_WEIXIN, UserSession.getInstance().getAuthInfo().getLoginAppType());
    }

    @Test
    public void wrongStoredPasswordGetsTheServersRefusal() {
        UserSession.getInstance().saveZqCredentials("anchor01", "wrong-password");
        try {
            new AccountRepository().fetchUserInfo().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // The server's refusal code has to survive the wrapping and reach the caller.
            assertEquals(1001, errorCode(e));
        }
        // A refused sign-in stores nothing, so the session's uid stays 0.
        assertEquals(0, UserSession.getInstance().getUserInfo().getUid());
    }

    @Test
    public void logoutEndsTheSessionOnBothSidesAndKeepsTheAccount() {
        AccountRepository repository = new AccountRepository();
        Map<String, String> params = new HashMap<>();
        params.put("account", "user01");
        params.put("password", "user123");
        // loginAndStore signs in on the server and stores the session, which logout then has to
        // end.
        repository.loginAndStore(params).blockingFirst();

        repository.logout().blockingFirst();

        AuthInfo auth = UserSession.getInstance().getAuthInfo();
        assertEquals("user01", auth.getZQAccount());
        assertNull(auth.getZQPassword());
        // A second logout must fail with NOT_LOGGED_IN, which proves the server's session ended as
        // well as the local password.
        try {
            repository.logout().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals(ApiServer.NOT_LOGGED_IN, errorCode(e));
        }
    }

    @Test
    public void registerAfterTheCaptchaStoresTheMobileAsTheAccount() throws Exception {
        // verify needs a real activity because it shows its captcha as an AlertDialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<String, String>> results = new ArrayList<>();
        RequestParamsBuilder.CaptchaManager.verify(activity).subscribe(results::add);
        AlertDialog dialog = null;
        // Polls up to 800 times, 20 ms apart (about 16 s), idling the main looper on each pass so
        // work posted by verify runs. If no dialog appears, dialog stays null and the click below
        // throws.
        for (int i = 0; i < 800 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String mobile = "13900000009";
        // The first map that verify emits carries the captcha result; the mobile and country code
        // are added to it for the code request.
        Map<String, String> codeParams = results.get(0);
        codeParams.put("mobile", mobile);
        codeParams.put("countryCode", "+86");
        AccountRepository repository = new AccountRepository();
        // A response code of 0 means the server accepted the code request.
        assertEquals(0, repository.requestVerifyCode(codeParams).blockingFirst().code);

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("countryCode", "+86");
        params.put("password", "secret12");
        params.put("nickname", "New One");
        // No message is delivered in the test, so the code is read from the server's store for
        // that mobile.
        params.put("code", ApiServer.startShared().store().lastCode(mobile));
        repository.register(params).blockingFirst();

        // The restart shows that the mobile was persisted as the account. After it, fetchUserInfo
        // must sign in again with the stored credentials before it can return the new nickname.
        ObjectBoxTestRunner.restartBasicStore();
        assertEquals(mobile, UserSession.getInstance().getAuthInfo().getZQAccount());
        assertEquals("New One", repository.fetchUserInfo().blockingFirst().getNickname());
    }
}
