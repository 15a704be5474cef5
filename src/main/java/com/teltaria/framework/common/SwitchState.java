/*
 * Two-state switch stored as an int: getType gives the value to store and getByType reads it back.
 */
package com.teltaria.framework.common;

/**
 * A stored on/off setting: CLOSE is 0 and OPEN is 1, so an unset preference reads as CLOSE.
 */
public enum SwitchState {
    CLOSE(0),
    OPEN(1);

    private final int type;

    SwitchState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Any value other than OPEN's gives CLOSE. */
    public static SwitchState getByType(int type) {
        // e.g. 1 gives OPEN; 0, -1 or 2 give CLOSE.
        return type == OPEN.type ? OPEN : CLOSE;
    }
}
