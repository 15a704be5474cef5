/*
 * A read-only record of one co-host user, filled from the request list or the connected list; it
 * has getters only and no logic.
 */
package com.ralvalor.live.lm.bean;

/**
 * One entry of the co-host request list (elmreqlist) or the connected list (elmlist).
 */
public class LmUserBean {
    /** 2 = anchor. */
    private int pos;
    private String name;
    /** 3 = connected. */
    private int state;
    private int lmid;
    private int uid;

    public int getPos() {
        return pos;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getLmid() {
        return lmid;
    }

    public int getUid() {
        return uid;
    }
}
