/*
 * Holds the fields of one chat server message as public fields with no logic, read directly by
 * whatever renders the line. Fields a message doesn't carry keep the Java defaults, null for
 * strings and 0 for numbers, so a 0 cannot tell a missing value from a real zero.
 */
package com.ralvalor.live.bean;

/**
 * One line of the chat list, filled from a chat server message.
 */
public class ChatInfo {
    public String cmdid;
    public String uid;
    public String ams;
    public String fms;
    public String fromname;
    public String content;
    public String tips;
    public String msg;
    public String blockname;
    public String operatename;
    public String carAction;
    public String carName;
    public String carImg;
    public String unit;
    public String gname;
    public String giftname;
    public String icon;
    public String ip;
    public String ava;

    public int fromuid;
    public int fromid;
    public int guard;
    public int pos;
    public int slevel;
    public int level;
    public int vlevel;
    public int permission;
    public int slevelpower;
    public int action;
    public int type;
    public int combo;
    public int cnt;
    public int giftId;
    public int count;
    public int price;
    public int combotime;
}
