/*
 * Gson model of a series page. Each entry carries the display data of one series and its
 * photographer, with field names matching the JSON keys and absent keys left at 0, false or null.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * A page of series (photo packages) under Result, with the Total count, as returned by
 * Series.Search.
 */
public class SeriesBean {

    /**
     * Total is filled independently of Result, so it need not match Result.size(). Result is null
     * when the key is absent.
     */
    private int Total;
    private List<ResultBean> Result;

    public int getTotal() {
        return Total;
    }

    /**
     * The parameter has the field's name, so "this." is required. Without it the parameter would
     * be assigned to itself and the field would never change.
     */
    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One series in a list. Price is text, e.g. "399.00".
     */
    public static class ResultBean {
        /**
         * Id is an int, so it holds ids up to 2147483647.
         */
        private int Id;
        private String Name;
        private String Cover;
        /**
         * Width and height give the cover's shape; for example, 600 and 900 give a height 1.5
         * times the width. Both are 0 when absent, so check them before dividing.
         */
        private int CoverWidth;
        private int CoverHeight;
        /**
         * Price is text, not a number; parse it before doing arithmetic, for example "399.00" to
         * 399.0. A null or non-numeric value makes Double.parseDouble throw.
         */
        private String Price;
        private int SalesCount;
        /**
         * The setter changes only this object; nothing here tells the server.
         */
        private boolean Favorited;
        /**
         * FeatureTags is one string, not a list; any splitting into separate tags is left to the
         * caller.
         */
        private String FeatureTags;
        private boolean SelectedEnabled;
        /**
         * The counts are as the server gives them; 0 also stands for a missing key.
         */
        private int OriginalPicturesCount;
        private int RefinedPicturesCount;
        /**
         * Free text, and null when absent.
         */
        private String MustShootReason;
        private String CityName;
        /**
         * The category is kept as raw text; nothing here maps it to fixed values.
         */
        private String PhotographyCategory;
        /**
         * Null when the reply has no UserInfo object, so check it before reading the nickname or
         * avatar.
         */
        private UserInfoBean UserInfo;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public int getCoverWidth() {
            return CoverWidth;
        }

        public void setCoverWidth(int CoverWidth) {
            this.CoverWidth = CoverWidth;
        }

        public int getCoverHeight() {
            return CoverHeight;
        }

        public void setCoverHeight(int CoverHeight) {
            this.CoverHeight = CoverHeight;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public int getSalesCount() {
            return SalesCount;
        }

        public void setSalesCount(int SalesCount) {
            this.SalesCount = SalesCount;
        }

        public boolean isFavorited() {
            return Favorited;
        }

        public void setFavorited(boolean Favorited) {
            this.Favorited = Favorited;
        }

        public String getFeatureTags() {
            return FeatureTags;
        }

        public void setFeatureTags(String FeatureTags) {
            this.FeatureTags = FeatureTags;
        }

        public boolean isSelectedEnabled() {
            return SelectedEnabled;
        }

        public void setSelectedEnabled(boolean SelectedEnabled) {
            this.SelectedEnabled = SelectedEnabled;
        }

        public int getOriginalPicturesCount() {
            return OriginalPicturesCount;
        }

        public void setOriginalPicturesCount(int OriginalPicturesCount) {
            this.OriginalPicturesCount = OriginalPicturesCount;
        }

        public int getRefinedPicturesCount() {
            return RefinedPicturesCount;
        }

        public void setRefinedPicturesCount(int RefinedPicturesCount) {
            this.RefinedPicturesCount = RefinedPicturesCount;
        }

        public String getMustShootReason() {
            return MustShootReason;
        }

        public void setMustShootReason(String MustShootReason) {
            this.MustShootReason = MustShootReason;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getPhotographyCategory() {
            return PhotographyCategory;
        }

        public void setPhotographyCategory(String PhotographyCategory) {
            this.PhotographyCategory = PhotographyCategory;
        }

        public UserInfoBean getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoBean UserInfo) {
            this.UserInfo = UserInfo;
        }

        /**
         * The photographer who offers the series.
         */
        public static class UserInfoBean {
            /**
             * Either field is null when the reply leaves it out.
             */
            private String Nickname;
            private String Avatar;

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String Nickname) {
                this.Nickname = Nickname;
            }

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }
        }
    }
}
