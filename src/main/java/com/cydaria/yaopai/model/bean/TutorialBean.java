/*
 * Holds one tutorial record and its payment, ordering and list-response fields in a single mutable
 * object. Every field is public, and there are no accessors and no logic. Nested beans describe
 * the author, buyer, extras, tags and items. The static ResultBean describes each element of the
 * Result list and declares its own UserBean, BuyerBean, ItemsBean and TagsBean, which shadow the
 * outer ones inside it. Every type implements Serializable, and each non-static nested class
 * carries a hidden reference to its enclosing instance.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The nested UserBean shadows the package's top-level UserBean, so inside this class an
 * unqualified UserBean means TutorialBean.UserBean, not com.cydaria.yaopai.model.bean.UserBean.
 */
public class TutorialBean implements Serializable {

    public String Id;
    public String Title;
    public String SubTitle;
    public String Name;
    public String Description;
    public String Cover;
    public boolean Favorited;
    public boolean Liked;
    public boolean PointsEnabled;
    public boolean PriceZeroed;
    public boolean SpecialChannelEnabled;
    /**
     * ItemsCount is a separate int and is not computed from Items, so the count and the list size
     * can differ.
     */
    public int ItemsCount;
    /**
     * This is the nested TutorialBean.UserBean, which has the Followed and MutualFollowed flags
     * but none of the Email, Statistic or Asset fields of the top-level UserBean.
     */
    public UserBean User;
    public BuyerBean Buyer;
    /**
     * AverageRating is a String here but a double in ResultBean, so copying a value between the
     * two needs a parse or a format.
     */
    public String AverageRating;
    public String SalesCount;
    public String CreatedAt;
    public String PartnerId;
    /**
     * NonceString, Package, PrepayId and Sign are only stored here; nothing in this class builds,
     * combines or checks them.
     */
    public String NonceString;
    public String Package;
    public String PrepayId;
    public String Sign;
    public String Type;
    public String Level;
    public String State;
    /**
     * Durations is stored as given and is not summed from the Duration values of Items.
     */
    public int Durations;
    public int LikesCount;
    public int FavoritesCount;
    public double Funds;
    public int ReviewsCount;
    /**
     * OriginalPrice is a String while Price is a double, and ResultBean swaps these types
     * (OriginalPrice double, Price String), so moving a price between them needs a parse or a
     * format.
     */
    public String OriginalPrice;//原价
    public double Price; //折扣价
    public double Discount;
    public boolean Delisting;
    public boolean Increased;
    public double Payment;
    public double Amount;
    public boolean Hot;
    public String Points;
    public double PointsPrice;
    /**
     * Each element pairs a Type with a CouponId, and the list stays null until it is assigned.
     */
    public ArrayList<ExtrasBean> Extras; //extras 优惠券
    public String UserId;
    public String UserDescription;
    public String Ratings;
    public String WeChatPromotionCount;

    /**
     * These are the outer ItemsBean, which has Name, Image, Action, Data, Content and VideoViewId
     * on top of the five fields that ResultBean.ItemsBean keeps.
     */
    public ArrayList<ItemsBean> Items;
    /**
     * The outer TagsBean holds Id as a String, whereas ResultBean.TagsBean holds it as an int.
     */
    public ArrayList<TagsBean> Tags;
    public String PaymentChannel;
    /**
     * ResultBean is static, so these elements can be created without a TutorialBean instance,
     * unlike the other nested beans.
     */
    public ArrayList<ResultBean> Result;
    public String Token;
    public int Total;
    public String AppId;
    public String OrderId;
    public String TimeStamp;
    public boolean IsRedemption;
    public boolean Paid;

    /**
     * As a non-static inner class, each ExtrasBean keeps a reference to the TutorialBean that
     * created it. It must be built as outer.new ExtrasBean(), and serializing it also serializes
     * that outer TutorialBean.
     */
    public class ExtrasBean implements Serializable{
        public String Type;
        public String CouponId;
    }

    /**
     * This version has the MutualFollowed and Followed flags, which the UserBean declared inside
     * ResultBean lacks.
     */
    public class UserBean implements Serializable{
        public String Id;
        public String Nickname;
        public String Avatar;
        public String Gender;
        public String BirthDate;
        public String CountryName;
        public String CityName;
        public String Equipment;
        public String PersonalBackground;
        public String PersonalStatus;
        public int ExperienceValue;
        public String Role;
        public boolean Enabled;
        public boolean MutualFollowed;
        public boolean Followed;
    }

    /**
     * It has the UserBean fields minus Role, MutualFollowed and Followed, plus CreatedAt.
     */
    public class BuyerBean implements Serializable{
        public String Id;
        public String Nickname;
        public String Avatar;
        public String Gender;
        public String BirthDate;
        public String CountryName;
        public String CityName;
        public String Equipment;
        public String CreatedAt;
        public String PersonalBackground;
        public String PersonalStatus;
        public int ExperienceValue;
        public boolean Enabled;
    }

    /**
     * Id is a String here. The TagsBean declared inside ResultBean uses an int Id.
     */
    public class TagsBean implements Serializable{
        public String Id;
        public String Name;
        public String Cover;
        public boolean Hot;
        public int TotalTutorials;
    }

    /**
     * Duration and Preview are ints with no unit given in this class, and HasPreview is a separate
     * flag; nothing here keeps Preview and HasPreview consistent.
     */
    public class ItemsBean implements Serializable{
        public String VideoId;
        public String Title;
        public int Duration;
        public int Preview;
        public boolean HasPreview;
        public String Name;
        public String Image;
        public String Action;
        public String Data;
        public String Content;
        public String VideoViewId;
    }


    /**
     * Being static, ResultBean holds no reference to a TutorialBean. Its own nested classes are
     * inner classes, though, so each of them keeps a reference to its ResultBean. Inside it,
     * UserBean, BuyerBean, ItemsBean and TagsBean resolve to the versions declared below, not the
     * outer ones.
     */
    public static class ResultBean implements Serializable{
        public boolean Reviewed;
        public String Action;
        public String Content;
        public String Avatar;
        public double Rating;
        public String TutorialId;

        public int FavoritesCount;
        public String Id;
        public String Type;
        public String CreatedAt;
        public String State;
        public String Description;
        public String Cover;
        public String CompletedAt;
        public boolean Delisting;
        public int LikesCount;
        public String PaymentChannel;
        public boolean Hot;
        public boolean Increased;
        /**
         * OriginalPrice is a double here but a String on TutorialBean.
         */
        public double OriginalPrice;
        public int ItemsCount;
        public String Data; //data 折扣券
        public String Level;

        public int Durations;
        public boolean Favorited;
        public boolean Liked;
        public boolean Paid;

        public String UserId;
        public String BuyerId;
        public String SellerId;

        public String Name;
        public String Nickname;
        public String PersonalStatus;
        public String UserDescription;
        public String SalesCount;
        /**
         * Price and PointsPrice are Strings here but doubles on TutorialBean, so they need parsing
         * before any arithmetic.
         */
        public String Price;
        public String PointsPrice;
        public double Amount;
        public boolean PointsEnabled;
        public boolean PriceZeroed;
        public boolean IsRead;
        public boolean MutualFollowed;
        public boolean Followed;
        public boolean IsRedemption;
        public String Points;
        public boolean IsSpecialChannel;
        public String Title;
        public double Funds;
        public int ReviewsCount;
        public String Role;
        /**
         * Items resolve to ResultBean.ItemsBean, which keeps only VideoId, Title, Duration,
         * Preview and HasPreview.
         */
        public ArrayList<ItemsBean> Items;
        public ArrayList<TagsBean> Tags;
        /**
         * User resolves to ResultBean.UserBean, which has no follow flags; ResultBean itself
         * declares MutualFollowed and Followed instead.
         */
        public UserBean User;
        public BuyerBean Buyer;
        public SellerBean Seller;
        public StatisticBean Statistic;
        public PaidHistoryBean PaidHistory;
        public CourseBean Tutorial;


        public boolean SpecialChannelEnabled;
        public ArrayList<RepliesBean> Replies; //回复留言信息
        public AddOnBean AddOn; //修改介绍
        /**
         * AverageRating and Ratings are doubles here but Strings on TutorialBean.
         */
        public double AverageRating;
        public boolean ReviewAddOned;
        public double Ratings;





        public LikedUserBean LikedUser; //点赞的用户模型

        /**
         * Serializable, so a ResultBean with LikedUser set can be serialized.
         */
        public class LikedUserBean implements Serializable{
            public String Id;
            public String Avatar;
            public String Nickname;
        }


        /**
         * Shadows the outer UserBean inside ResultBean.
         */
        public class UserBean implements Serializable{
            public String Id;
            public String Nickname;
            public String Avatar;
            public String Gender;
            public String BirthDate;
            public String CountryName;
            public String CityName;
            public String Equipment;
            public String PersonalBackground;
            public String PersonalStatus;
            public int ExperienceValue;
            public String Role;
            public boolean Enabled;
        }

        /**
         * All four counts are Strings, whereas the top-level UserBean.StatisticBean holds
         * TutorialFavoritesCount as an int.
         */
        public class StatisticBean implements Serializable{
            public String FollowersCount;
            public String FollowingsCount;
            public String TutorialFavoritesCount;
            public String WorkPaidsCount;
        }

        public class PaidHistoryBean implements Serializable{
            public String Cover;
            public String Title;
        }

        /**
         * It carries only SalesCount, kept as a String like TutorialBean.SalesCount.
         */
        public class CourseBean implements Serializable{
            public String SalesCount;
        }

        public class ItemsBean implements Serializable{
            public String VideoId;
            public String Title;
            public int Duration;
            public int Preview;
            public boolean HasPreview;
        }

        public class TagsBean implements Serializable{
            public String Name;
            public String Cover;
            public boolean Hot;
            public int TotalTutorials;
            public int Id;
        }

        /**
         * It has the same field set as ResultBean.BuyerBean in a different order, but the two are
         * distinct types and cannot be assigned to each other.
         */
        public class SellerBean implements Serializable{
            public String Nickname;
            public String Avatar;
            public String Gender;
            public String BirthDate;
            public String CountryName;
            public String CityName;
            public String Equipment;
            public String PersonalBackground;
            public String PersonalStatus;
            public int ExperienceValue;
            public boolean Enabled;

            public String Id;
            public String CreatedAt;
        }

        /**
         * Its fields match TutorialBean.BuyerBean, yet it is a separate type, so a value moves
         * between them only by copying field by field.
         */
        public class BuyerBean implements Serializable{
            public String Id;
            public String Nickname;
            public String Avatar;
            public String Gender;
            public String BirthDate;
            public String CountryName;
            public String CityName;
            public String Equipment;
            public String CreatedAt;
            public String PersonalBackground;
            public String PersonalStatus;
            public int ExperienceValue;
            public boolean Enabled;

        }


        /**
         * Serializable, like the other nested beans here.
         */
        public class AddOnBean implements Serializable{
            public double Rating;
            public String Id;
            public String UpdatedAt;
            public String CreatedAt;
            public String Content;
        }

        public class RepliesBean implements Serializable{

            /**
             * Type : 1
             * Content : null
             * Id : 59eedc9de6fafb23702e8d6b
             * UpdatedAt : 2017-08-29T16:06:01+08:00
             * CreatedAt : 2017-08-29T16:06:21+08:00
             * Replied : true
             */

            public String Type;
            /**
             * The sample above shows Content as null, so readers of a reply must allow for a null
             * Content.
             */
            public String Content;
            public String Id;
            public String UpdatedAt;
            public String CreatedAt;
            public boolean Replied;

        }
    }
}
