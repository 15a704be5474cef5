/*
 * Maps the integer read flag to a constant; note that READ is 1 and NONE is 2.
 */
package com.ralvalor.anchortool.utils;

public enum ReadState {

    NONE(2,"未读取"), //未读取
    READ(1, "已读取");

    private int type;
    private String desc;

    ReadState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Any other number, 0 included, falls back to NONE.
     */
    public static ReadState getByType(int type) {
        for(ReadState state : ReadState.values()) {
            if(type == state.type) {
                return state;
            }
        }

        return ReadState.NONE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
