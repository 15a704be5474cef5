// Stand-in for Sobot's message body model (com.sobot.chat.api.model.ZhiChiReplyAnswer, not served on Maven Central).
package com.sobot.chat.api.model;

/**
 * The content of a chat message. msgType is numeric text: 0 text, 1 picture, 2 voice, 3-5 rich
 * text, 7 robot template (msg holds its JSON).
 */
public class ZhiChiReplyAnswer {
    private String id;
    private String msg;
    private String msgType;
    private int remindType;
    private String richmoreurl;
    private String richpricurl;
    private String duration;
    private boolean hasGreyBackColor;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getRemindType() {
        return remindType;
    }

    public String getRichmoreurl() {
        return richmoreurl;
    }

    public void setRichmoreurl(String richmoreurl) {
        this.richmoreurl = richmoreurl;
    }

    public String getRichpricurl() {
        return richpricurl;
    }

    public void setRichpricurl(String richpricurl) {
        this.richpricurl = richpricurl;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isHasGreyBackColor() {
        return hasGreyBackColor;
    }
}
