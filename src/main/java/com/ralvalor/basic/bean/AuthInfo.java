/*
 * ObjectBox entity that stores one set of login credentials: either a third-party channel code
 * with its open id and token, or an account and password pair. AuthInfoCursor reads each field
 * through the getters when the object is saved, and storeId is the row key it fills in after each
 * save.
 */
package com.ralvalor.basic.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AuthInfo {
    /**
     * 来源渠道 1:QQ;2:微信;3:新浪
     */
    public static final int LOGIN_APP_TYPE_QQ     = 1;
    public static final int LOGIN_APP_TYPE_WEIXIN = 2;
    public static final int LOGIN_APP_TYPE_SINA   = 3;
    /**
     * 主键
     */
    @Id
    public long storeId;
    /**
     * 第三方登录使用，QQ,微信,新浪分别代表1，2，3
     */
    private int loginAppType;
    /**
     * 第三方登录使用
     */
    private String loginOpenID;
    /**
     * 第三方登录使用
     */
    private String loginToken;
    /**
     * 账号
     */
    private String ZQAccount;
    /**
     * 密码
     */
    private String ZQPassword;


    public int getLoginAppType() {
        return loginAppType;
    }

    public String getLoginOpenID() {
        return loginOpenID;
    }
    public String getLoginToken() {
        return loginToken;
    }

    public String getZQAccount() {
        return ZQAccount;
    }

    public String getZQPassword() {
        return ZQPassword;
    }

    /**
     * Expects one of the LOGIN_APP_TYPE_ codes, but any int given is stored without a check.
     */
    public void setLoginAppType(int loginAppType) {
        this.loginAppType = loginAppType;
    }

    public void setLoginOpenID(String loginOpenID) {
        this.loginOpenID = loginOpenID;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Account and password are saved as given; a null value is left out of the stored row rather
     * than written.
     */
    public void setZQAccount(String ZQAccount) {
        this.ZQAccount = ZQAccount;
    }

    public void setZQPassword(String ZQPassword) {
        this.ZQPassword = ZQPassword;
    }
}
