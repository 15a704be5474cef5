/*
 * Keeps one process-wide map from an interface class to its single implementation. register stores
 * or removes an entry, and get reads it back cast to the requested type. The concurrent map lets
 * screens look up and tests re-register from different threads.
 */
package com.teltaria.framework.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service locator: one implementation per interface, registered at start-up (for example
 * the router as PagePresenter) and looked up by the screens. EventBus2 in this package and in
 * framework.bus are other names for it.
 */
public class ServiceProvider {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** The registered implementation, or null when none is. */
    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** Registers the implementation for the type; null removes it. */
    public static <T> void register(Class<T> type, T service) {
        // ConcurrentHashMap rejects null values, so a null service is turned into removal of the
        // key.
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }
}
