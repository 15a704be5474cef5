/*
 * Hands out one shared live-store BoxStore and reopens it if it was closed.
 */
package com.ralvalor.live.util2;

import com.ralvalor.live.bean.MyObjectBox;
import com.teltaria.framework.common.AppContext;

import io.objectbox.BoxStore;

/**
 * The live store (gifts, medals, fans medals, emots), opened on first use in the app's files
 * directory under its own name: its entity ids overlap those of the account store.
 */
public class ObjectBoxHolder {
    private static final String STORE_NAME = "live";

    private static BoxStore store;

    /**
     * synchronized, so two threads can't each build a store over the same directory at once.
     */
    public static synchronized BoxStore getStore() {
        if (store == null || store.isClosed()) {
            store = MyObjectBox.builder().androidContext(AppContext.getContext()).name(STORE_NAME).build();
        }
        return store;
    }
}
