package com.ralvalor.basic;

import com.ralvalor.basic.util.BoxStoreProvider;

import org.junit.Assume;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;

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
            Assume.assumeNoException("ObjectBox native library not available", e);
        }
    }

    /**
     * As after a restart: closes the basic store (the next use opens it under the current
     * AppContext's files directory) and drops the UserSession read from it.
     */
    public static void restartBasicStore() throws Exception {
        BoxStoreProvider.getBoxStore().close();
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
