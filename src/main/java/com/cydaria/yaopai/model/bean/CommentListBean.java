/*
 * Gson-mapped models for comment data. Field names match the JSON keys exactly, including their
 * leading capitals, and keys absent from the reply leave fields at 0, false or null.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * One page of trend comments (TrendComment.Search); a single ResultBean is the reply of
 * TrendComment.Get.
 */
public class CommentListBean {

    /**
     * Total is filled separately from Result, so it need not equal Result.size().
     */
    private int Total;
    private List<ResultBean> Result;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * Result may be null when the reply has no Result key, so check it before iterating.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One comment. Content marks a mention as "@userId|".
     */
    public static class ResultBean {

        /**
         * This Id is a long, while the author's Id below is text; compare each only with values of
         * the same type.
         */
        private long Id;
        /**
         * Renaming any field breaks its mapping, since Gson matches field names, not getters.
         */
        private String Content;
        /**
         * Each setter touches one field, so showing a like locally needs both setLiked(true) and
         * setLikeCount(count + 1).
         */
        private int LikeCount;
        private boolean Liked;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String CreatedAt;
        private long TrendUserId;
        private UserBean User;
        /**
         * Null when the reply has no Account object.
         */
        private AccountBean Account;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public boolean isLiked() {
            return Liked;
        }

        public void setLiked(boolean liked) {
            Liked = liked;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public long getTrendUserId() {
            return TrendUserId;
        }

        public void setTrendUserId(long trendUserId) {
            TrendUserId = trendUserId;
        }

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean user) {
            User = user;
        }

        public AccountBean getAccount() {
            return Account;
        }

        public void setAccount(AccountBean account) {
            Account = account;
        }

        /**
         * The comment's author; Id is text so it compares directly with the stored user id.
         */
        public static class UserBean {

            private String Id;
            private String Nickname;
            /**
             * The image address as received, and null when it is absent.
             */
            private String Avatar;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String nickname) {
                Nickname = nickname;
            }

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String avatar) {
                Avatar = avatar;
            }
        }

        /**
         * The author's account flags, read as public fields.
         */
        public static class AccountBean {
            /**
             * These are false and null when the reply leaves them out. VipEndAt is text, not a
             * parsed time.
             */
            public boolean PhotographerVerified;
            public String VipEndAt;
        }
    }
}
