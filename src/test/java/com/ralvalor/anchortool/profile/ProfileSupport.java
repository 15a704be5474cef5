/*
 * Gives the profile and rank tests shared helpers. Each call reaches the shared API server's
 * store, which is started on first use. Each test first opens a basic session, then creates a user
 * with `newUser` and passes it to `signIn`. After that it seeds the store and drives the UI
 * through the main looper and the application's started-activity queue.
 */
package com.ralvalor.anchortool.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralvalor.basic.ObjectBoxTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.ProfileHandlers;
import stub.api.Store;

/**
 * Shared set-up of the profile, letter and rank tests: stand-in server, session store, new signed-
 * in users.
 */
final class ProfileSupport {
    /**
     * The counter starts from a clock-derived value below 100000, so account names from separate
     * runs are unlikely to collide in the shared store.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private ProfileSupport() {
    }

    static Store store() {
        return ApiServer.startShared().store();
    }

    static ProfileHandlers.State profile() {
        return store().profile();
    }

    static void setUp() throws Exception {
        ObjectBoxTestRunner.startBasicSession();
    }

    /** A new server account; an anchor gets a room of its own. */
    static Store.User newUser(boolean anchor) {
        // An anchor gets applyLevel 0 and the next room id from the store. Any other user gets
        // applyLevel 1 and room 0. Every user gets the fixed password "secret1".
        Store.User u = new Store.User();
        u.account = "a7_" + SEQ.incrementAndGet();
        u.password = "secret1";
        u.nickname = "Nick " + u.account;
        u.applyLevel = anchor ? 0 : 1;
        // Holds the store's monitor while taking a room id and adding the user, so code locking
        // the same store sees both steps or neither.
        synchronized (store()) {
            u.roomId = anchor ? store().nextRoomId() : 0;
            store().addUser(u);
        }
        return u;
    }

    /** Signs in (session cookie and UserSession) as after a login. */
    static Store.User signIn(Store.User u) {
        // Signs in with the same account and password that were just put into the store, so the
        // user must already have been added.
        ObjectBoxTestRunner.signIn(u.account, u.password);
        return u;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
