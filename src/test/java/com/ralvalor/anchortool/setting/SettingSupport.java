/*
 * Gives the settings, help and update tests shared helpers. They share the API server's store, set
 * up a screen session, create and sign in a unique user, and click views. A click drains the main
 * looper, so the work it posts has run before the test asserts.
 */
package com.ralvalor.anchortool.setting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralvalor.basic.ObjectBoxTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stub.api.ApiServer;
import stub.api.AppHandlers;
import stub.api.Store;

/**
 * Shared set-up of the settings and help tests: stand-in server, session store, a signed-in user.
 */
final class SettingSupport {
    /**
     * The counter is seeded from the clock, below 100000, to keep account names apart from earlier
     * runs in the shared store.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private SettingSupport() {
    }

    static Store store() {
        return ApiServer.startShared().store();
    }

    static AppHandlers.State app() {
        return store().app();
    }

    static void setUp() throws Exception {
        ObjectBoxTestRunner.startScreenSession();
    }

    /** A new server account, signed in (session cookie and UserSession) as after a login. */
    static Store.User signInNewUser() {
        Store.User u = new Store.User();
        u.account = "a6_" + SEQ.incrementAndGet();
        u.password = "secret1";
        u.nickname = "Nick " + u.account;
        // Pads the counter to eight digits after "137", so a counter of 42 gives "13700000042".
        // The value is read after the increment, so it normally matches the account suffix.
        u.bindMobile = String.format("137%08d", SEQ.get());
        store().addUser(u);
        // The user must be in the store before signing in, because sign-in uses the same
        // credentials.
        ObjectBoxTestRunner.signIn(u.account, u.password);
        return u;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // Runs the posted tasks on the main looper, so the click's handlers and UI updates are
        // complete when this returns.
        view.performClick();
        idle();
    }
}
