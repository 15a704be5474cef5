/*
 * Opens one shared store lazily and hands it to every caller.
 */
package com.ralvalor.basic.util;

import com.ralvalor.basic.bean.MyObjectBox;
import com.teltaria.framework.common.AppContext;

import io.objectbox.BoxStore;

/**
 * The account store (GameCategory, AuthInfo, UserInfo), opened on first use in the app's files
 * directory under its own name, apart from the live store. A closed store is opened again on the
 * next call.
 */
public class BoxStoreProvider {
    private static final String STORE_NAME = "basic";

    private static BoxStore boxStore;

    /**
     * Synchronized so that two threads asking at once cannot open the store twice; a store closed
     * elsewhere is replaced by a newly opened one.
     */
    public static synchronized BoxStore getBoxStore() {
        if (boxStore == null || boxStore.isClosed()) {
            boxStore = MyObjectBox.builder().androidContext(AppContext.getContext()).name(STORE_NAME).build();
        }
        return boxStore;
    }
}
