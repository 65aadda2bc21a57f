/*
 * Location page plus the location rows. The rows hold plain values with getters and setters and
 * compute nothing. The same ResultBean shape serves a paged list, a single lookup and a bare
 * array, so code reading any of the three sees the same fields. ResultBean and its CreatorBean are
 * Serializable, so a row can be passed whole; the outer page is not Serializable.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of punch-in locations (TrendLocation.Search); a single ResultBean is also the reply of
 * TrendLocation.Get, and a bare array of them that of TrendLocation.Near.
 */
public class YPSearchLocationBean {

    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One location. Distance is in whole metres; Id is 0 for a map POI that is not a saved
     * location.
     */
    public static class ResultBean implements Serializable {

        /**
         * A primitive, so an id that was never set also reads 0 and cannot be told apart from a
         * POI.
         */
        private int Id;
        private String Name;
        private String Logo;
        private String Address;
        private String Description;
        private String Type;
        private String CityName;
        /**
         * Whole metres as an int, so fractions are dropped; showing kilometres means dividing,
         * e.g. 1530 / 1000f gives 1.53.
         */
        private int Distance;
        /**
         * Lat and Lng are doubles that read 0.0 until set, which is also a real point, so a
         * missing position cannot be detected here.
         */
        private double Lat;
        private double Lng;
        /**
         * JoinCount, TrendCount, ViewCount and ReviewsCount are ints that read 0 until set.
         */
        private int JoinCount;
        private int TrendCount;
        private int ViewCount;
        private int ReviewsCount;
        /**
         * A float, unlike TrendBaen's text AverageRating, so no parse is needed; it reads 0 until
         * set.
         */
        private float AverageRating;
        /**
         * The viewer's own review flag; setting it changes neither ReviewsCount nor AverageRating.
         */
        private boolean Reviewed;
        private CreatorBean Creator;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public int getDistance() {
            return Distance;
        }

        /**
         * Accepts any int; nothing clamps it at zero or recomputes it from Lat and Lng.
         */
        public void setDistance(int distance) {
            Distance = distance;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public double getLng() {
            return Lng;
        }

        public void setLng(double lng) {
            Lng = lng;
        }

        public int getJoinCount() {
            return JoinCount;
        }

        public void setJoinCount(int joinCount) {
            JoinCount = joinCount;
        }

        public int getTrendCount() {
            return TrendCount;
        }

        public void setTrendCount(int trendCount) {
            TrendCount = trendCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int viewCount) {
            ViewCount = viewCount;
        }

        public int getReviewsCount() {
            return ReviewsCount;
        }

        public void setReviewsCount(int reviewsCount) {
            ReviewsCount = reviewsCount;
        }

        public float getAverageRating() {
            return AverageRating;
        }

        public void setAverageRating(float averageRating) {
            AverageRating = averageRating;
        }

        public boolean isReviewed() {
            return Reviewed;
        }

        public void setReviewed(boolean reviewed) {
            Reviewed = reviewed;
        }

        public CreatorBean getCreator() {
            return Creator;
        }

        public void setCreator(CreatorBean creator) {
            Creator = creator;
        }

        /**
         * The user who created the location.
         */
        public static class CreatorBean implements Serializable {

            /**
             * A long, while TrendBaen.UserBean.Id is text, so comparing a creator with a trend
             * author needs a conversion.
             */
            private long Id;

            public long getId() {
                return Id;
            }

            public void setId(long id) {
                Id = id;
            }
        }
    }
}
