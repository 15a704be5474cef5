/*
 * Links a mailbox name to its label and integer rf code, with inbox using 1 and outbox using 2.
 */
package com.ralvalor.anchortool.utils;

public enum LetterType {

    INBOX("inbox", "收件", 1), //收件
    OUTBOX("outbox", "发件", 2);//发件

    private String type;
    private String desc;
    private int rf;

    LetterType(String type, String desc, int rf) {
        this.type = type;
        this.desc = desc;
        this.rf = rf;
    }

    /**
     * Compares the constant's name against the argument, so a null or unknown string falls back to
     * INBOX.
     */
    public static LetterType getByType(String type) {
        for(LetterType letterType : LetterType.values()) {
            if(letterType.type.equals(type)) {
                return letterType;
            }
        }

        return LetterType.INBOX;
    }

    public String getDesc() {
        return desc;
    }

    public int getRf() {
        return rf;
    }

    public String getType() {
        return type;
    }
}
