/*
 * Maps the integer letter-receiving setting to a constant, 1 refusing and 2 receiving.
 */
package com.ralvalor.anchortool.utils;

public enum LetterState {

    REFUSE(1, "拒收"), //拒收
    RECEIVE(2, "接收"); //接收

    private int type;
    private String desc;

    LetterState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * A number matching no constant falls back to RECEIVE.
     */
    public static LetterState getByType(int type) {
        for(LetterState state : LetterState.values()) {
            if(state.type == type) {
                return state;
            }
        }

        return LetterState.RECEIVE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
