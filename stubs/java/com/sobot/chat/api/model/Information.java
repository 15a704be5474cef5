// Stand-in for Sobot's chat start parameters (com.sobot.chat.api.model.Information, not served on Maven Central).
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * The visitor's details for a chat session. The stand-in has no service to send the app key,
 * phone or uid to; face and name are shown on the visitor's rows.
 */
public class Information implements Serializable {
    private String appKey;
    private String phone;
    private String uid;
    private String face;
    private String uname;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
