package com.ralvalor.anchortool.a6;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.teltaria.framework.common.AppContext;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.AppHandlers;
import stub.api.Store;

/** Shared set-up of the A6 tests: stand-in server, session store, a signed-in user, waiting. */
final class A6Support {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private A6Support() {
    }

    static Store store() {
        return ApiServer.startShared().store();
    }

    static AppHandlers.State app() {
        return store().app();
    }

    static void setUp() throws Exception {
        ApiServer.startShared();
        ObjectBoxTestRunner.assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ObjectBoxTestRunner.restartBasicStore();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // ButterKnife's click debouncer is static; a test that ended before it re-armed leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A new server account, signed in (session cookie and UserSession) as after a login. */
    static Store.User signInNewUser() {
        Store.User u = new Store.User();
        u.account = "a6_" + SEQ.incrementAndGet();
        u.password = "secret1";
        u.nickname = "Nick " + u.account;
        u.bindMobile = String.format("137%08d", SEQ.get());
        store().addUser(u);
        Map<String, String> params = new HashMap<>();
        params.put("account", u.account);
        params.put("password", u.password);
        new AccountRepository().loginAndStore(params).blockingFirst();
        return u;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper, letting background work finish and the clock move on (FileDownloader
     * posts its callbacks delayed), until the value is non-null/true.
     */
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
