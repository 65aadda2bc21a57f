/*
 * Holds app-wide constants: share and QR link templates that take an id, thumbnail suffixes, an
 * emoji regex, preference keys for page sizes, and two mutable guide-page counters. For example,
 * String.format(IMAGESLIM, url, 400) gives the same text as String.format(IMAGESLIM1, url).
 */
package com.cydaria.yaopai.api;

/**
 * 公共常量：分享链接、七牛图片参数、分页大小的存储键和引导页状态。
 */
public class BaseContents {
    //动态分享链接，%s 为动态 id
    public static final String ThrendShareLink = "https://m.studio-app.example/trend/%s";
    /**
     * This is the same string as ThrendShareLink, so either name works in String.format(link, id).
     */
    public static final String TrendShareLink = ThrendShareLink;
    //地点分享链接，%s 为地点 id
    public static final String LocationShareLink = "https://m.studio-app.example/location/%s";
    //动态组合卡片里二维码的地址，后接动态 id
    public static final String ThrendPicQrCodeUrl = "https://m.studio-app.example/trend/";
    //七牛缩略图：图片地址和宽度
    public static final String IMAGESLIM = "%s?imageView2/2/w/%d/q/75/format/jpg";
    //七牛缩略图：只有图片地址
    public static final String IMAGESLIM1 = "%s?imageView2/2/w/400/q/75/format/jpg";
    //表情字符
    public static final String Emojipatten = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
    //推荐数据每页条数的存储键
    public static final String threndPageSize = "threndPageSize";
    public static final String araticPageSize = "araticPageSize";
    public static final String tutorPageSize = "tutorPageSize";
    //发布动态引导页、分享引导页的当前页
    public static int CreateThrendGuiPage = 1;
    /**
     * Both counters are static and never saved, so they return to 1 whenever the process restarts.
     */
    public static int CreateThrendGuiSharePage = 1;

    //动态内容类型
    public static class ThrendContentType {
        public static final String PHOTO = "Photo";
    }
}
