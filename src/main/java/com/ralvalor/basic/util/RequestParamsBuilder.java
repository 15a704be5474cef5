/*
 * Nests an empty subclass of the captcha manager, so callers can reach it as
 * RequestParamsBuilder.CaptchaManager.
 */
package com.ralvalor.basic.util;

/**
 * Builders of request parameters; the captcha step that adds the geetest_* fields lives in
 * util.p.CaptchaManager.
 */
public class RequestParamsBuilder {

    public static class CaptchaManager extends com.ralvalor.basic.util.p.CaptchaManager {
    }
}
