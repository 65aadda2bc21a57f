/*
 * Carries a user account: verification flags, login and VIP details, point totals, and the fields
 * of a WeChat payment order together with a tip id and paid flag. It is Serializable, so an
 * instance can be put into an Intent or Bundle as a Serializable extra, and the nested AssetBean
 * is Serializable too. Most fields are public and read directly. Getters and setters exist only
 * for the live-photographer flag, the day and total points and the trend views count.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    public boolean PhotographerSelected; //是否被评优
    public boolean LivePhotographerVerified; //现场摄影师认证
    public String Token;
    public String Id;//用户id
    public String AppId;//app
    public String PartnerId;//微信商户号
    public String PrepayId;//预支付id
    public String NonceString;//随机字符串
    public String Package;//订单详细信息
    public String Sign;//签名
    public String TimeStamp;//支付时间戳
    public String TipId;//打赏id
    public boolean Paid;
    public AssetBean Asset;//分账户
    public String WeChatNickname; //微信昵称
    public String CreatedAt;//创建时间
    public String ThatDayPoints; //当日新增积分
    public String TotalPoints; //总积分
    public String TrendViewsCount; //文章被浏览次数
    public String PhoneNo;//电话号码
    public int LoginCityId;//用户的登录城市 id
    public String LoginCityName;//用户的登录城市 name
    public String LoginAt;//登录时间
    public boolean PhotographerVerified; //摄影师认证
    public String VipBeginAt; //VIP开始时间
    public String VipEndAt;  //VIP结束时间
    public String WeChatVerified; //微信认证 null 表示没有认证 其他字符串 表示认证的微信补充名称
    public String WeChatVerifiedAt; //微信认证时间
    public boolean RealNameVerified; //是否实名认证



    public boolean isLivePhotographerVerified() {
        return LivePhotographerVerified;
    }

    public void setLivePhotographerVerified(boolean livePhotographerVerified) {
        LivePhotographerVerified = livePhotographerVerified;
    }

    public String getThatDayPoints() {
        return ThatDayPoints;
    }

    public void setThatDayPoints(String thatDayPoints) {
        ThatDayPoints = thatDayPoints;
    }

    public String getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        TotalPoints = totalPoints;
    }

    public String getTrendViewsCount() {
        return TrendViewsCount;
    }

    public void setTrendViewsCount(String trendViewsCount) {
        TrendViewsCount = trendViewsCount;
    }

    /**
     * AssetBean is a non-static inner class, so serializing it also writes the enclosing
     * AccountBean it references. Available is a double, while the point, income and outgo fields
     * stay strings.
     */
    public class AssetBean implements Serializable {

        /**
         * Available : 4.3433333333333327E10
         * Points : 4343.3333333333339
         * TotalIncome : 0
         * TotalOutgo : 0
         */

        public String Beneficiary;//受益人
        public String Points;
        public String TotalIncome;
        public String TotalOutgo;

        public double Available;
    }
}
