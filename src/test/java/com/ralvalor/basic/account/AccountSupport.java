/*
 * Gathers the helpers the account screen tests share. It forwards set-up, sign-in and waiting to
 * ObjectBoxTestRunner, and it creates server users with unique names and mobiles from one counter.
 * It also wraps clicks and dialog lookups with main-looper runs, so UI reactions happen before a
 * test asserts.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.ralvalor.basic.ObjectBoxTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.Store;

/**
 * Shared set-up of the account screen tests: stand-in server, store, users made per test, waiting.
 */
final class AccountSupport {
    /**
     * The seed is nanoTime modulo 100000, so numbers differ between runs. Each call increments the
     * counter, so no account or mobile repeats within a run; a seed of 42, for example, gives the
     * mobile "13900000043" next.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private AccountSupport() {
    }

    static Store store() {
        return ApiServer.startShared().store();
    }

    /** Fresh server, session store and context for one test. */
    static void setUp() throws Exception {
        ObjectBoxTestRunner.startScreenSession();
    }

    /** Clicks the view and runs the main looper (the debouncer re-arms, dialog buttons act). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** An unused 11-digit mobile number. */
    static String newMobile() {
        // %08d pads the counter to eight digits after "139", which gives 11 digits while the
        // counter stays below 100,000,000.
        return String.format("139%08d", SEQ.incrementAndGet());
    }

    /** A new server account "a5_<n>" with password "secret1", not an anchor, no mobile, not certified. */
    static Store.User newUser() {
        Store.User u = new Store.User();
        u.account = "a5_" + SEQ.incrementAndGet();
        u.password = "secret1";
        u.nickname = "Nick " + u.account;
        // The tests set fields on the returned user after this call (bindMobile, applyLevel) and
        // expect the server to see them.
        return store().addUser(u);
    }

    /** Signs the user in (session cookie and UserSession), as a finished login would. */
    static void signIn(Store.User u) {
        ObjectBoxTestRunner.signIn(u.account, u.password);
    }

    /** Runs the main looper, letting background requests finish, until the value is non-null/true. */
    static <T> T await(Callable<T> condition) throws Exception {
        return ObjectBoxTestRunner.await(condition);
    }

    /** Passes the Geetest stand-in's captcha dialog once it is shown. */
    static void passCaptcha() throws Exception {
        AlertDialog captcha = await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Only a dialog that is showing counts, so a dialog that was shown earlier and
            // dismissed is not picked up.
            return d != null && d.isShowing() ? d : null;
        });
        click(captcha.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The latest dialog, once it is showing. */
    static Dialog awaitDialog() throws Exception {
        Dialog dialog = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertNotNull(dialog);
        return dialog;
    }
}
