/*
 * Builds an avatar URL from a size tag and a user id. The file sits under two directories cut from
 * the first five characters of Core.md5sum(uid), and an empty argument yields an empty string.
 */
package com.ralvalor.live.util2;

import android.text.TextUtils;

/**
 * 统一头像链接生成
 */

public class AvatarUrlHelper {

    /**
     * 头像链接生成
     *
     * @param avatarSize 头像大小
     * @param uid        userid
     */
    public static String avatarUrl(String avatarSize, String uid) {
        String avatar = "";
        if (!TextUtils.isEmpty(avatarSize) && !TextUtils.isEmpty(uid)) {
            String avatarSum = Core.md5sum(uid);
            String icon = avatarSum.substring(0, 2) + "/" + avatarSum.substring(2, 5) + "/" + uid + "_" + avatarSize + ".jpg-medium";
            avatar = "http://pic.cdn.example/avatar//" + icon;
        }
        return avatar;
    }

}
