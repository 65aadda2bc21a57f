/*
 * Stand-in for UMeng share's SHARE_MEDIA (UMeng share is not served): the platforms the app names,
 * with the package of each platform's app.
 */
package com.umeng.socialize.bean;

/**
 * Only six platforms here; UMeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WEIXIN_FAVORITE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
