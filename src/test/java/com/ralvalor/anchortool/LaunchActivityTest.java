/*
 * Robolectric tests of how LaunchActivity starts: the three consent dialogs and their agreement
 * links, the permission request with its retry dialog, and the silent sign-in that routes to login
 * or to the PagePresenter. setUp starts the shared API server, resets the database store and the
 * saved password, and registers a proxy PagePresenter. The proxy only records the names of the
 * methods called on it, and tearDown removes it again. The helpers drain the main looper after
 * each action. The waiting helpers also sleep, so work on other threads has time to post its
 * results.
 */
package com.ralvalor.anchortool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvalor.anchortool.activity.LaunchActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.util.Config;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.service.ServiceProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;

/** The launcher: consent, permissions, SDK start-up and the silent sign-in with its routing. */
@RunWith(ObjectBoxTestRunner.class)
public class LaunchActivityTest {
    /**
     * The four runtime permissions the tests grant. answerPermissions answers them in this order,
     * one result per entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    /**
     * Filled by the proxy PagePresenter with each called method's name, so a test can assert which
     * routing calls took place.
     */
    private final List<String> presenterCalls = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        ApiServer.startShared();
        ObjectBoxTestRunner.assumeNativeLibrary();
        app = RuntimeEnvironment.getApplication();
        ObjectBoxTestRunner.restartBasicStore();
        UserSession.getInstance().clearPassword();
        ServiceProvider.register(PagePresenter.class, (PagePresenter) Proxy.newProxyInstance(
                PagePresenter.class.getClassLoader(), new Class[]{PagePresenter.class},
                (proxy, method, args) -> presenterCalls.add(method.getName())));
    }

    @After
    public void tearDown() {
        // Registering null removes the proxy, so no later test finds a stale PagePresenter.
        ServiceProvider.register(PagePresenter.class, null);
    }

    @Test
    public void firstRunAsksConsentInThreeStepsAndLinksTheAgreements() {
        LaunchActivity activity = launch();

        AlertDialog step1 = latestDialog();
        assertTrue(message(step1).contains("《用户协议》"));
        // The agreement link opens the web page screen.
        Spanned text = (Spanned) ((TextView) step1.findViewById(android.R.id.message)).getText();
        // The first step's message must carry exactly two clickable spans, and clicking the first
        // is expected to start WebViewActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(step1.findViewById(android.R.id.message));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Declining twice walks through the second and third steps. Each step must show a
        // different message, and the third is checked for its agreement title.
        click(step1, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog step2 = latestDialog();
        assertNotEquals(message(step1), message(step2));
        click(step2, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog step3 = latestDialog();
        assertTrue(message(step3).contains("《隐私保护政策》"));
        // "查看协议" goes back to the first step, whose agreement stores the version and asks for the permissions.
        click(step3, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = latestDialog();
        assertEquals(message(step1), message(again));
        // Nothing is stored under RALVALOR_VERSION until the repeated first step is accepted.
        assertEquals("", PreferencesFactory.getDefault().getString("RALVALOR_VERSION"));
        click(again, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Config.VERSION_NAME, PreferencesFactory.getDefault().getString("RALVALOR_VERSION"));
        // Using >= 4 lets the launcher request more than the four listed permissions.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length >= 4);
    }

    @Test
    public void deniedPermissionsOfferRetryAndGrantedOnesStartTheSignIn() throws Exception {
        // Storing the current version name counts as consent already given, so launch goes
        // straight to the permission request.
        PreferencesFactory.getDefault().putString("RALVALOR_VERSION", Config.VERSION_NAME);
        LaunchActivity activity = launch();
        // Kept so the test can answer with this code and then check that the retry asks again
        // under the same code.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;

        // Refused, but may be asked again: the retry dialog.
        for (String permission : PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // With the rationale flag set for all four, answering -1 (PERMISSION_DENIED) everywhere
        // makes the launcher offer its retry dialog.
        answerPermissions(activity, request, -1);
        // The retry dialog is a framework AlertDialog, unlike the androidx consent dialogs, hence
        // the different cast.
        android.app.AlertDialog retry = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(request, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granted, with no stored account: the silent sign-in fails and login opens.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The permissions are granted in the shadow and also answered with 0 (PERMISSION_GRANTED),
        // so both the result array and later permission checks agree.
        answerPermissions(activity, request, 0);
        // setUp cleared the password, so the silent sign-in has no account and ends on
        // LoginActivity, and the launcher finishes itself.
        assertEquals(LoginActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAnchorGoesToTheMainPageAndAViewerToLogin() {
        PreferencesFactory.getDefault().putString("RALVALOR_VERSION", Config.VERSION_NAME);
        shadowOf(app).grantPermissions(PERMISSIONS);

        // anchor01's silent sign-in is expected to end in the presenter's onAttach rather than in
        // a started screen.
        UserSession.getInstance().saveZqCredentials("anchor01", "anchor123");
        LaunchActivity anchor = launch();
        // At most 800 rounds of idling plus a 25 ms sleep, about 20 seconds, while waiting for the
        // launcher to finish.
        for (int i = 0; i < 800 && !anchor.isFinishing(); i++) {
            idleAndWait();
        }
        // Exactly one proxy call, onAttach, shows that routing went through PagePresenter.
        assertEquals("[onAttach]", presenterCalls.toString());

        UserSession.getInstance().saveZqCredentials("user01", "user123");
        LaunchActivity viewer = launch();
        assertEquals(LoginActivity.class.getName(), waitForStart(viewer).getComponent().getClassName());
        // The second account goes to login, and the call list still holds only the earlier
        // onAttach, so this account never reached the presenter.
        assertEquals("[onAttach]", presenterCalls.toString());
    }

    private LaunchActivity launch() {
        // setup runs create, start and resume. Idling afterwards lets the dialogs and requests the
        // launcher posts appear.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Answers the pending request as the system does, which also ends it. */
    private static void answerPermissions(LaunchActivity activity, int request, int result) throws Exception {
        Field pending = android.app.Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        // Activity keeps this private flag while a request is pending. Clearing it makes the
        // retry's later requestPermissions count as a fresh request.
        pending.setBoolean(activity, false);
        // The same result is given for all four permissions.
        activity.onRequestPermissionsResult(request, PERMISSIONS, new int[]{result, result, result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStart(LaunchActivity activity) {
        // 800 rounds of idling plus 25 ms sleeps bound the wait to about 20 seconds before the
        // AssertionError.
        for (int i = 0; i < 800; i++) {
            idleAndWait();
            // Skips the system's permission prompts.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an intent that names a component ends the wait.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        throw new AssertionError("no screen started");
    }

    private static void idleAndWait() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The sleep gives other threads time to post work back to the main looper before the
            // next idle.
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The most recent dialog must still be showing, so a step already dismissed is never
        // mistaken for the next one.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets any dialog the button's handler posts be shown before the next latestDialog
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
