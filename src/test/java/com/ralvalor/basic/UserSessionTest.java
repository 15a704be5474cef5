/*
 * Robolectric tests, run under ObjectBoxTestRunner, that check what UserSession writes to the
 * ObjectBox store survives a store restart. The first test also drives a RalvalorWebView page load
 * and reads the NTJ_init message sent to the page. That message must carry the session's token and
 * its updated bound mobile. The second test checks that saving a third-party login token for the
 * same account leaves a single AuthInfo record.
 */
package com.ralvalor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalor.basic.bean.AuthInfo;
import com.ralvalor.basic.bean.UserInfo;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.widgets.RalvalorWebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ObjectBoxTestRunner.class)
public class UserSessionTest {

    @Before
    public void setUp() throws Exception {
        ObjectBoxTestRunner.assumeNativeLibrary();
        // The application context is set before the store is restarted.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ObjectBoxTestRunner.restartBasicStore();
    }

    @Test
    public void keepsCredentialsAndUserInfoAcrossARestartWithTheUpdates() throws Exception {
        UserSession session = UserSession.getInstance();
        session.saveZqCredentials("anchor01", "anchor123");
        // org.json accepts this lenient form, with unquoted keys and single-quoted strings, so the
        // text parses as an ordinary object.
        session.saveUserInfo(new JSONObject("{uid:10001, nickname:'Anchor One', token:'t-1', applyLevel:0, isAnchor:true,"
                + " bindMobile:'', avatar:'http://img/a.png', roomId:5001}"));
        // These updates come after saveUserInfo and change fields of the stored user. The
        // assertions after the restart expect the updated values, not the ones in the JSON.
        session.updateAvatar("http://img/b.png");
        session.updateBindMobile("13800000001");
        session.updateCertStatus(0);
        session.updatePermission(2, 5);

        // a web page's NTJ_init carries the session's token and bound mobile
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RalvalorWebView web = new RalvalorWebView(host);
        host.setContentView(web);
        // Both WebViewClient callbacks are called by hand through the shadow, in the order a real
        // load would call them.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://h5.example/a", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/a");
        // Work posted to the main looper runs here, before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        // The URL is a script call whose argument is a JSON string literal. Cutting from the first
        // '(' to the last ')' leaves that literal: for f("x") this gives "x" with its quotes.
        // nextValue then unquotes it to a String, which is parsed again as a JSON object.
        String message = (String) new JSONTokener(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue();
        JSONObject init = new JSONObject(message).getJSONObject("data");
        assertEquals("NTJ_init", init.getString("event_id"));
        assertEquals("t-1", init.getJSONObject("content").getString("sid"));
        assertEquals("13800000001", init.getJSONObject("content").getString("bind_mobile"));

        // After the restart, getInstance must rebuild its values from the store, not from memory.
        ObjectBoxTestRunner.restartBasicStore();
        UserSession restarted = UserSession.getInstance();

        AuthInfo auth = restarted.getAuthInfo();
        assertEquals("anchor01", auth.getZQAccount());
        assertEquals("anchor123", auth.getZQPassword());
        UserInfo info = restarted.getUserInfo();
        assertEquals(10001, info.getUid());
        assertEquals("t-1", info.getToken());
        assertEquals(true, info.isAnchor());
        // The expected avatar is the value given to updateAvatar with "-big" appended, not the raw
        // string.
        assertEquals("http://img/b.png-big", info.getAvatar());
        assertEquals("13800000001", info.getBindMobile());
        assertEquals(0, info.getCertStatus());
        // updatePermission(2, 5) stores 2 as the permission and 5 as slevelPower.
        assertEquals(2, info.getPermission());
        assertEquals(5, info.getSlevelPower());
    }

    @Test
    public void aThirdPartyTokenReplacesTheStoredPasswordInOneRecord() throws Exception {
        UserSession.getInstance().saveZqCredentials("anchor01", "anchor123");
        // The token is saved for "anchor01", the same account whose password was stored on the
        // line above.
        UserSession.getInstance().saveLoginToken(AuthInfo.LOGIN_APP_TYPE_QQ, "uid-qq", "token-qq", "anchor01");

        ObjectBoxTestRunner.restartBasicStore();

        AuthInfo auth = UserSession.getInstance().getAuthInfo();
        assertEquals(AuthInfo.LOGIN_APP_TYPE_QQ, auth.getLoginAppType());
        assertEquals("token-qq", auth.getLoginToken());
        // The password is gone, and the count below is 1. So the token login overwrote the
        // existing record instead of adding a second one.
        assertNull(auth.getZQPassword());
        assertEquals(1, com.ralvalor.basic.util.BoxStoreProvider.getBoxStore().boxFor(AuthInfo.class).count());
    }
}
