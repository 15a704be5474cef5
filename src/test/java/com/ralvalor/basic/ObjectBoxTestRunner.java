/*
 * Provides the Robolectric runner together with the static helpers that tests call in order.
 * startBasicSession prepares server, native-library check, AppContext and a fresh store;
 * startScreenSession adds screen needs on top of it. signIn then creates a logged-in session, and
 * await pumps the main looper until a condition holds. restartBasicStore plays a process restart
 * by closing the store and clearing the UserSession singleton, so the next getInstance reads
 * everything back from disk.
 */
package com.ralvalor.basic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvalor.basic.util.BoxStoreProvider;
import com.teltaria.framework.common.AppContext;

import org.junit.Assume;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.api.ApiServer;

/**
 * Runner for tests that open an ObjectBox store or start a stand-in server: ObjectBox and the
 * servers (package stub, with the Gson types they share with the app) stay in the JVM's own class
 * loader, so the native library is loaded once and every Robolectric sandbox talks to the same
 * servers.
 */
public class ObjectBoxTestRunner extends RobolectricTestRunner {

    public ObjectBoxTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Every excluded package loads from the JVM class loader instead of as a per-sandbox
        // instrumented copy. Gson goes with stub. because a class loaded twice by different
        // loaders counts as two types, and values passed between app and server would no longer
        // match.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquireClass("io.objectbox.BoxStore")
                .doNotAcquirePackage("stub.")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    /** Skips the test where ObjectBox has no native library (it ships one for Linux x86_64 only). */
    public static void assumeNativeLibrary() {
        try {
            io.objectbox.internal.NativeLibraryLoader.ensureLoaded();
        } catch (Throwable e) {
            // assumeNoException marks the test as skipped, not failed.
            Assume.assumeNoException("ObjectBox native library not available", e);
        }
    }

    /**
     * As after a restart: closes the basic store (the next use opens it under the current
     * AppContext's files directory) and drops the UserSession read from it.
     */
    public static void restartBasicStore() throws Exception {
        // The store is closed first, so the next getBoxStore opens it again under the current
        // files directory.
        BoxStoreProvider.getBoxStore().close();
        // Reflection sets the private static instance to null; UserSessionTest shows that
        // getInstance then rebuilds the session from the reopened store.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Stand-in API server, AppContext and a fresh basic store for one test. */
    public static void startBasicSession() throws Exception {
        ApiServer.startShared();
        assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        restartBasicStore();
    }

    /** As startBasicSession, for tests of screens: Fresco up, ButterKnife's click debouncer armed. */
    public static void startScreenSession() throws Exception {
        startBasicSession();
        // Initialization happens only when Fresco reports that it is not initialized, so repeated
        // session starts skip it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // ButterKnife's click debouncer is static; a test that ended before it re-armed leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Signs in through the app's AccountRepository (session cookie and UserSession), as a finished login would. */
    public static void signIn(String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // blockingFirst waits for the login to finish, so the session is stored by the time signIn
        // returns.
        new AccountRepository().loginAndStore(params).blockingFirst();
    }

    /**
     * Runs the main looper, letting background work finish and the clock move on (FileDownloader
     * posts its callbacks delayed), until the value is non-null/true.
     */
    public static <T> T await(Callable<T> condition) throws Exception {
        // Up to 1000 rounds, each advancing the looper clock 20 ms and sleeping 20 ms of real
        // time, so about 20 s pass before the timeout. The clock advance runs delayed posts, and
        // the real sleep lets background threads progress.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            // Only null and Boolean.FALSE count as not ready. A lambda returning false keeps
            // waiting, while one returning an Intent or a String returns it at once.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        // Never reached, since fail throws; the method still has to return a value.
        return null;
    }
}
