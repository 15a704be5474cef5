/*
 * Reads the stored phone number and token from the default preferences; each returns an empty
 * string when absent.
 */
package com.teltaria.framework.i;

import com.teltaria.framework.f.Base;
import com.teltaria.framework.h.PreferencesFactory;

/**
 * 提供基础的用户信息获取，不涉及网络IO
 */
public class UserInfo2 extends Base {
    public static String getPhone() {
        return PreferencesFactory.getDefault().getString("user_phone");
    }

    public static String getToken() {
        return PreferencesFactory.getDefault().getString("user_token");
    }
}
