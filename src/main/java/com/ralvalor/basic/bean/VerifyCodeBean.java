/*
 * Gson fills both fields by their serialized names from the captcha answer. There are no setters,
 * and a missing key leaves its field null.
 */
package com.ralvalor.basic.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Image captcha from auth/user.captcha: the key to send back with the answer and the image
 * (a URL or a data URI).
 */
public class VerifyCodeBean {
    @SerializedName("captchaKey")
    private String captchaKey;
    @SerializedName("img")
    private String img;

    public String getCaptchaKey() {
        return captchaKey;
    }

    public String getImg() {
        return img;
    }
}
