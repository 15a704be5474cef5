/*
 * Event posted on the EventBus to move between pages, holding an integer page type and a Bundle
 * that may be null.
 */
package com.ralvalor.basic.event;

import android.os.Bundle;

public class PageEvent  {

    private int type = 0;
    private Bundle bundle;

    public PageEvent(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getType() {
        return type;
    }
}
