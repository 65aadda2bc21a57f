/*
 * Describes a user account as public fields: profile, location, follow state, statistics and asset
 * balance, with nested StatisticBean and AssetBean for the grouped values. There is no behaviour,
 * and every value stays exactly as assigned.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String Result;
    public String Id;
    public String Avatar;
    public String Email;
    public String Nickname;
    public String PersonalStatus;
    public String BirthDate;
    public String Role;
    public String PersonalBackground;
    public String Gender;
    /**
     * Location comes as id and name pairs for city, province and country. Unset ids read 0, and
     * nothing keeps an id in step with its name.
     */
    public int CityId;
    public String CityName;
    public int ProvinceId;
    public String ProvinceName;
    public int CountryId;
    public String CountryName;
    public String Equipment;
    public AccountBean Account;
    public String WeChatNo;
    /**
     * FollowCount is a String, while the counts in StatisticBean mix String and int fields.
     */
    public String FollowCount;
    public StatisticBean Statistic;
    public AssetBean Asset;
    public String CreatedAt;
    public String UpdatedAt;
    public int ExperienceValue;
    public boolean Followed;
    public boolean MutualFollowed;
    public boolean IsFullTime;
    public String EquipmentLens;


    /**
     * The counts mix types: the tutorial and article counts are ints and the rest are Strings, so
     * arithmetic on a String count needs parsing first.
     */
    public class StatisticBean implements Serializable {
        /**
         * FollowersCount : 1
         * FollowingsCount : 1
         * TutorialListsCount : 0
         * TutorialFavoritesCount : 1
         * WorkListsCount : 2
         * WorkFavoritesCount : 0
         * WorkPaidsCount : 0
         * ArticleListsCount : 0
         * ArticleFavoritesCount : 0
         * SeriesListsCount : 1
         * TrendCount : 4
         */

        public String FollowersCount;
        public String FollowingsCount;
        public int TutorialListsCount;
        public int TutorialFavoritesCount;
        public String WorkListsCount;
        public String WorkFavoritesCount;
        public String WorkPaidsCount;
        public int ArticleListsCount;
        public int ArticleFavoritesCount;
        public String SeriesListsCount;
        public String TrendCount;
    }

    /**
     * Available is a double and Points is an int, so the two balances are read with different
     * types.
     */
    public class AssetBean implements Serializable {
        /**
         * Available : 0
         * Points : 0
         */

        public double Available;
        public int Points;
    }
}
