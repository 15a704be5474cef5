/*
 * Holds the current AuthInfo and UserInfo for the whole process, each cached in memory and written
 * to an ObjectBox box. The constructor loads the first record of each box, or uses an empty object
 * if the box is empty. The save methods build a new object and copy storeId from the one they
 * replace before put, so each save carries the same identity forward. The update methods change
 * the cached UserInfo in place and put it. saveUserInfo and updateBindMobile also copy the token
 * and phone into the default preferences.
 */
package com.ralvalor.basic;

import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.net.GsonUtils;
import com.ralvalor.basic.bean.AuthInfo;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.util.BoxStoreProvider;

import io.objectbox.Box;

import org.json.JSONObject;

public class UserSession {
    private Box<AuthInfo> authBox;
    private Box<UserInfo> userBox;

    private AuthInfo authInfo;
    private UserInfo userInfo;

    private static UserSession instance;

    /**
     * Used only by getInstance to guard the first construction.
     */
    private final static Object lock = new Object();

    private UserSession() {
        authBox = BoxStoreProvider.getBoxStore().boxFor(AuthInfo.class);
        // findFirst returns null on an empty box, so the null check below makes sure the getters
        // never return null.
        authInfo = authBox.query().build().findFirst();
        if(authInfo == null) {
            authInfo = new AuthInfo();
        }

        userBox = BoxStoreProvider.getBoxStore().boxFor(UserInfo.class);
        userInfo = userBox.query().build().findFirst();
        if(userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    /**
     * The lock is taken only while no instance exists yet, and the second check stops two threads
     * from both constructing one.
     */
    public static UserSession getInstance() {
        if(instance == null) {
            synchronized (lock){
                if(instance == null) {
                    instance = new UserSession();
                }
            }
        }

        return instance;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 保存帐号信息
     */
    public void saveZqCredentials(String account, String password) {
        // A fresh AuthInfo leaves the third-party type, open ID and token at their new-object
        // defaults. Saving credentials therefore drops any token login, and saveLoginToken
        // likewise drops account and password.
        AuthInfo info = new AuthInfo();
        info.setZQAccount(account);
        info.setZQPassword(password);
        info.storeId = authInfo.storeId;

        authInfo = info;
        authBox.put(info);
    }

    /**
     * 保存第三方登录信息
     */
    public void saveLoginToken(int type, String openId, String oauthToken, String account) {
        AuthInfo info = new AuthInfo();
        info.setLoginAppType(type);
        info.setLoginOpenID(openId);
        info.setLoginToken(oauthToken);
        info.storeId = authInfo.storeId;

        authInfo = info;
        authBox.put(info);
    }

    public UserInfo saveUserInfo(JSONObject info) {
        // Parsed into a new object, so fields absent from the JSON take UserInfo's defaults rather
        // than their previous values.
        UserInfo userInfo = GsonUtils.fromJson2(info, UserInfo.class);
        userInfo.storeId = this.userInfo.storeId;

        this.userInfo = userInfo;

        userBox.put(userInfo);
        // The framework reads these two under its own names (UserInfo2).
        PreferencesFactory.getDefault().putString("user_token", userInfo.getToken());
        PreferencesFactory.getDefault().putString("user_phone", userInfo.getBindMobile());
        // Returns the object that was just stored, which is now also what getUserInfo returns.
        return this.userInfo;
    }

    /**
     * 更新用户认证状态
     */
    public void updateCertStatus(int status){
        // Mutates the shared cached object, so any caller holding the result of getUserInfo sees
        // the new status at once.
        userInfo.setCertStatus(status);
        userBox.put(userInfo);
    }

    public void updateAvatar(String avatar){
        userInfo.setAvatar(avatar);
        userBox.put(userInfo);
    }

    public void updateBindMobile(String mobile){
        userInfo.setBindMobile(mobile);
        userBox.put(userInfo);
        // Keeps the "user_phone" preference in step with the stored mobile, as saveUserInfo does.
        PreferencesFactory.getDefault().putString("user_phone", mobile);
    }

    public void updatePermission(int permission, int slevelPower){
        userInfo.setPermission(permission);
        userInfo.setSlevelPower(slevelPower);
        userBox.put(userInfo);
    }

    public void clearPassword() {
        // Keeps the account but stores a null password. Because a fresh AuthInfo is built, any
        // third-party login data is dropped too, and fetchUserInfo then returns its
        // empty-credentials error.
        saveZqCredentials(authInfo.getZQAccount(), null);
    }
}
