// Stand-in for UMeng social share/auth (com.umeng.socialize, not served on Maven Central): the
// platforms the project names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    /**
     * Only five platforms are listed here, while the library's enum names many more.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
