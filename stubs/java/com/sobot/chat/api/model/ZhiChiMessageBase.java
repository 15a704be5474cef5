// Stand-in for Sobot's chat message model (com.sobot.chat.api.model.ZhiChiMessageBase, not served on Maven Central).
package com.sobot.chat.api.model;

/**
 * One row of the conversation. senderType is numeric text: 0 visitor, 1 robot, 2 agent; other
 * values (6, 7, 8, 12, 13) are special rows. cid is the session id.
 */
public class ZhiChiMessageBase {
    /**
     * Nothing in this stub sets action, senderFace, t, url, picurl, rictype, stripe, duration,
     * sugguestions or reconnectCustom, so their getters give null or false unless the fields are
     * written by reflection; sendMessageTime and voideIsPlaying have setters but no getters.
     */
    private String id;
    private String cid;
    private String action;
    private String senderType;
    private String senderName;
    private String senderFace;
    private String t;
    private String ts;
    private String url;
    private String picurl;
    private String rictype;
    private String stripe;
    private String duration;
    private String[] sugguestions;
    private int isEvaluate;
    private int mysendMessageState;
    private int sendSuccessState;
    private int textFailTimes;
    private int progressBar;
    private int sugguestionsFontColor;
    private long sendMessageTime;
    private boolean reconnectCustom;
    private boolean shake;
    private boolean voideIsPlaying;
    private ZhiChiReplyAnswer answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAction() {
        return action;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderFace() {
        return senderFace;
    }

    public String getT() {
        return t;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getUrl() {
        return url;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRictype() {
        return rictype;
    }

    public String getStripe() {
        return stripe;
    }

    public String getDuration() {
        return duration;
    }

    public String[] getSugguestions() {
        return sugguestions;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getMysendMessageState() {
        return mysendMessageState;
    }

    public void setMysendMessageState(int mysendMessageState) {
        this.mysendMessageState = mysendMessageState;
    }

    public int getSendSuccessState() {
        return sendSuccessState;
    }

    public void setSendSuccessState(int sendSuccessState) {
        this.sendSuccessState = sendSuccessState;
    }

    public void setSendMessageTime(long sendMessageTime) {
        this.sendMessageTime = sendMessageTime;
    }

    public int getTextFailTimes() {
        return textFailTimes;
    }

    public void setTextFailTimes(int textFailTimes) {
        this.textFailTimes = textFailTimes;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public int getSugguestionsFontColor() {
        return sugguestionsFontColor;
    }

    public void setSugguestionsFontColor(int sugguestionsFontColor) {
        this.sugguestionsFontColor = sugguestionsFontColor;
    }

    public boolean getReconnectCustom() {
        return reconnectCustom;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setVoideIsPlaying(boolean voideIsPlaying) {
        this.voideIsPlaying = voideIsPlaying;
    }

    public ZhiChiReplyAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(ZhiChiReplyAnswer answer) {
        this.answer = answer;
    }
}
