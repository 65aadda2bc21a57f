/*
 * Collects app-wide constants: server and share URLs, broadcast action strings, image-processing
 * query suffixes appended to image URLs, request and result codes, and preference keys. Several
 * fields are not final and can be reassigned at runtime. HTML_BASE_URL is built from DEV_BASE_URL
 * once, when the class initializes, so later changes to DEV_BASE_URL do not reach it.
 */
package com.cydaria.yaopai.model.utils;

/* 常量 */
public class Constants {
    //服务器地址
    public static String DEV_BASE_URL = "https://apiv2.studio-app.example";
    //七牛上传地址（如 http://127.0.0.1:8080）；为空时用七牛自己的上传域名
    public static String QINIU_UP_URL = null;
    public static final String CUID = "Production";
    public static final String PLAYER_ID = "YOUR_PLAYER_ID";
    public static final String UUID = "YOUR_PLAYER_UUID";
    //微信APPID
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    /**
     * Same value as WECHATID, but a separate constant, so editing one leaves the other unchanged.
     */
    public static final String WXPAY_APP_ID = "YOUR_WECHAT_APP_ID";
    //微信支付成功广播通知
    public static final String WXPAY_SUCCESS_FILTER = "com.yaopai.payreceiver";
    //微信支付失败广播通知
    public static final String WXPAY_FAIL_FILTER = "com.yaopai.payreceiver.fail";
    //app升级的广播通知
    public static final String UPDATA_INFO_FILTER = "com.yaopai.updatainforeceiver";
    //登录成功的广播通知
    public static final String lOGIN_SUCCESS_FILTER = "com.yaopai.loginreceiver";
    //加入我们界面
    public static final String JOIN_TEACHER = "https://xueyuan.studio-app.example/static/join/index.html";
    //头像的图片参数
    public static final String AVATAR_PARAMS = "?imageView2/1/w/200/h/200/q/75/format/jpg";
    //图标的图片参数
    public static final String ICON_PARAMS = "?imageView2/1/w/200/h/200/q/75/format/jpg";
    /**
     * 高清图的图片参数
     */
    public static final String GAO_PARAMS = "?imageView2/0/w/1024/q/100/format/jpg/interlace/1";
    //分页参数
    public static final int pageSize = 10;
    //请求码和结果码
    public static final int REQUEST_NOTICE = 0x1001;
    /**
     * Pairs with REQUEST_NOTICE; these and the coupon codes are all distinct, so a result handler
     * can tell the two flows apart.
     */
    public static final int RESULT_NOTICE = 0x1002;
    //优惠券的请求码和结果码
    public static final int REQUEST_COUPON = 0x1003;
    public static final int RESULT_COUPON = 0x1004;
    //改变底部导航的广播通知
    public static String CHANGE_MAIN_RADIOBUTTON = "com.change.button";
    //支付成功的广播通知
    public static String COURSE_DETAILS_PAY_SUCCESS = "com.pay.success";
    //分享课程的链接
    public static final String SHARE_COURSE_URL = "https://xueyuan.studio-app.example/";
    //分享文章、个人主页的链接，后接文章 id 或用户 id
    public static final String SHARE_ARTICLE_URL = "https://xueyuan.studio-app.example/article/";
    /**
     * Ends with a slash so a user id is appended directly; for example, id 42 gives .../user/42.
     */
    public static final String SHARE_HOMEPAGE_URL = "https://xueyuan.studio-app.example/user/";
    //首页当前标签页、顶部是否收起的存储键
    public static final String HOMETYPE = "homeType";
    public static final String COLLAPSED = "collapsed";
    /**
     * Despite the name, this is the address of the version JSON, and APK_URL below is the package
     * download address.
     */
    public static final String VERSION_NAME="https://android.studio-app.example/v2_version/version.json";
    public static final String APK_URL="https://android.studio-app.example/v2_apk/new.apk";
    //轮播h5地址
    public static String HTML_BASE_URL = Constants.DEV_BASE_URL + "/HtmlRender/AppHomeSlide?index=";
}
