package com.ralvalor.anchortool.a7;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.teltaria.framework.common.AppContext;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.ProfileHandlers;
import stub.api.Store;

/** Shared set-up of the A7 tests: stand-in server, session store, new signed-in users, waiting. */
final class A7Support {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private A7Support() {
    }

    static Store store() {
        return ApiServer.startShared().store();
    }

    static ProfileHandlers.State profile() {
        return store().profile();
    }

    static void setUp() throws Exception {
        ApiServer.startShared();
        ObjectBoxTestRunner.assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ObjectBoxTestRunner.restartBasicStore();
    }

    /** A new server account; an anchor gets a room of its own. */
    static Store.User newUser(boolean anchor) {
        Store.User u = new Store.User();
        u.account = "a7_" + SEQ.incrementAndGet();
        u.password = "secret1";
        u.nickname = "Nick " + u.account;
        u.applyLevel = anchor ? 0 : 1;
        synchronized (store()) {
            u.roomId = anchor ? store().nextRoomId() : 0;
            store().addUser(u);
        }
        return u;
    }

    /** Signs in (session cookie and UserSession) as after a login. */
    static Store.User signIn(Store.User u) {
        Map<String, String> params = new HashMap<>();
        params.put("account", u.account);
        params.put("password", u.password);
        new AccountRepository().loginAndStore(params).blockingFirst();
        return u;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, letting requests finish, until the value is non-null/true. */
    static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }
}
