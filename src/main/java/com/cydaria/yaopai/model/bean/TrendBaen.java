/*
 * Holds one trend and the objects nested in it as plain fields with getters and setters. Nothing
 * is checked, computed or defaulted beyond Java's own defaults, so primitives read 0 or false and
 * objects read null until set. Counts are int and the trend Id is long, while CreatedAt,
 * AverageRating and the series Price stay text that callers parse themselves. Every nested class
 * is static and Serializable, which Java serialization requires of each object reachable from a
 * serialized trend; a field of a non-Serializable type would make writing the whole trend fail.
 * Getters return the stored references, so changing a returned list changes the trend.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One trend (post): its content, counts, the viewer's like/favorite/review state, and the author,
 * mentioned users, tags, series, location and own review. Serializable so it can travel in intents.
 */
public class TrendBaen implements Serializable {
    /**
     * A long, like TagsBean.Id, but LocationBean and SeriesBean ids are int and user ids are text,
     * so ids of different kinds need a conversion before they can be compared.
     */
    private long Id;
    /**
     * Text like UserBean.Id, so comparing the two needs equals rather than ==.
     */
    private String UserId;
    private String Content;
    private String ContentType;
    private String Cover;
    private String Description;
    /**
     * These counts are primitives, so a missing count reads 0, the same as a real zero.
     */
    private int CommentCount;
    private int LikeCount;
    private int ViewCount;
    /**
     * A flag that was never sent reads false, so "not favorited" and "not loaded" look the same.
     */
    private boolean Favorited;
    private boolean Liked;
    private boolean HomeRecommended;
    /**
     * Raw text from the response; no parsing or time zone handling happens here.
     */
    private String CreatedAt;
    /**
     * Text such as "4.5"; ThrendBeans.ResultBean adds a float setter that stores through
     * setAverageRating(String).
     */
    private String AverageRating;
    /**
     * Nothing keeps ReviewsCount, Reviewed and TrendReview in step; setting Reviewed neither
     * creates a TrendReview nor changes the count.
     */
    private int ReviewsCount;
    private boolean Reviewed;
    private UserBean User;
    /**
     * Lists stay null until set, and callers see an empty list and a null list as different
     * states.
     */
    private List<CallUsersBean> CallUsers;
    private List<TagsBean> Tags;
    private SeriesBean Series;
    private LocationBean Location;
    private TrendReviewBean TrendReview;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        this.ContentType = contentType;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        this.Cover = cover;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.CommentCount = commentCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    /**
     * Takes any int, negatives included. Toggling a like means updating this count and Liked in
     * two separate calls, since neither setter touches the other field.
     */
    public void setLikeCount(int likeCount) {
        this.LikeCount = likeCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        this.ViewCount = viewCount;
    }

    public boolean isFavorited() {
        return Favorited;
    }

    /**
     * Changes only the flag; a trend has no favorite count to adjust.
     */
    public void setFavorited(boolean favorited) {
        this.Favorited = favorited;
    }

    public boolean isLiked() {
        return Liked;
    }

    /**
     * Changes only the flag; see setLikeCount for keeping the count in step.
     */
    public void setLiked(boolean liked) {
        this.Liked = liked;
    }

    public boolean isHomeRecommended() {
        return HomeRecommended;
    }

    public void setHomeRecommended(boolean homeRecommended) {
        this.HomeRecommended = homeRecommended;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.CreatedAt = createdAt;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(String averageRating) {
        this.AverageRating = averageRating;
    }

    public int getReviewsCount() {
        return ReviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.ReviewsCount = reviewsCount;
    }

    public boolean isReviewed() {
        return Reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.Reviewed = reviewed;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean user) {
        this.User = user;
    }

    public List<CallUsersBean> getCallUsers() {
        return CallUsers;
    }

    public void setCallUsers(List<CallUsersBean> callUsers) {
        this.CallUsers = callUsers;
    }

    public List<TagsBean> getTags() {
        return Tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.Tags = tags;
    }

    public SeriesBean getSeries() {
        return Series;
    }

    public void setSeries(SeriesBean series) {
        this.Series = series;
    }

    public LocationBean getLocation() {
        return Location;
    }

    public void setLocation(LocationBean location) {
        this.Location = location;
    }

    public TrendReviewBean getTrendReview() {
        return TrendReview;
    }

    /**
     * Stores the reference as given; passing null clears the viewer's rating object but leaves
     * Reviewed unchanged.
     */
    public void setTrendReview(TrendReviewBean trendReview) {
        this.TrendReview = trendReview;
    }

    /**
     * Same value as isLiked(); lets Kotlin callers use the property name {@code liked}.
     */
    public boolean getLiked() {
        // Reads the same field as isLiked, so the two can never disagree.
        return Liked;
    }

    /**
     * Same value as isFavorited(); lets Kotlin callers use the property name {@code favorited}.
     */
    public boolean getFavorited() {
        return Favorited;
    }

    /**
     * The trend's author.
     */
    public static class UserBean implements Serializable {
        /**
         * A text id, unlike the trend's long Id.
         */
        private String Id;
        private String Avatar;
        private String Nickname;
        private String Role;
        /**
         * The viewer's follow state for the author, false until set; isFollowed and getFollowed
         * both read this one field.
         */
        private boolean Followed;
        private String PersonalStatus;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            this.Avatar = avatar;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            this.Nickname = nickname;
        }

        public String getRole() {
            return Role;
        }

        public void setRole(String role) {
            this.Role = role;
        }

        public boolean isFollowed() {
            return Followed;
        }

        public void setFollowed(boolean followed) {
            this.Followed = followed;
        }

        public String getPersonalStatus() {
            return PersonalStatus;
        }

        public void setPersonalStatus(String personalStatus) {
            this.PersonalStatus = personalStatus;
        }

        /**
         * Same value as isFollowed(); lets Kotlin callers use the property name {@code followed}.
         */
        public boolean getFollowed() {
            return Followed;
        }
    }

    /**
     * A user mentioned (@) in the trend.
     */
    public static class CallUsersBean implements Serializable {
        /**
         * Id and Nickname are set separately, so a mention may carry one without the other.
         */
        private String Id;
        private String Nickname;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            this.Nickname = nickname;
        }
    }

    /**
     * A tag (circle) the trend is posted in.
     */
    public static class TagsBean implements Serializable {
        /**
         * A long, the same type as TrendTagBean.ResultBean.Id, so a tag here matches a tag row
         * without a cast.
         */
        private long Id;
        private String Name;
        private String Banner;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            this.Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getBanner() {
            return Banner;
        }

        public void setBanner(String banner) {
            this.Banner = banner;
        }
    }

    /**
     * The place the trend is attached to.
     */
    public static class LocationBean implements Serializable {
        /**
         * An int, the same type as YPSearchLocationBean.ResultBean.Id, where 0 marks an unsaved
         * POI.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }
    }

    /**
     * The photo series (product) linked to the trend.
     */
    public static class SeriesBean implements Serializable {
        /**
         * An int id, narrower than the trend's long Id.
         */
        private int Id;
        private String Name;
        private String Cover;
        private String PhotographyCategory;
        /**
         * Kept as text, so the response's formatting is preserved and arithmetic needs a parse
         * first, e.g. Double.parseDouble("99.00") gives 99.0.
         */
        private String Price;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String cover) {
            this.Cover = cover;
        }

        public String getPhotographyCategory() {
            return PhotographyCategory;
        }

        public void setPhotographyCategory(String photographyCategory) {
            this.PhotographyCategory = photographyCategory;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            this.Price = price;
        }
    }

    /**
     * The current user's own rating of the trend.
     */
    public static class TrendReviewBean implements Serializable {
        /**
         * Text like AverageRating, e.g. "5", and null until set.
         */
        private String Rating;

        public String getRating() {
            return Rating;
        }

        public void setRating(String rating) {
            this.Rating = rating;
        }
    }
}
