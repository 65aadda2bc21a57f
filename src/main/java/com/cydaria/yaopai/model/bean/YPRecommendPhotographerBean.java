/*
 * Page of recommended photographers; each row has profile fields plus sample photos wrapped in
 * UrlsBean. None of these classes is Serializable or Parcelable, so a row cannot go into an intent
 * extra as it is.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * One page of recommended photographers (Photographer.RecommendSearch).
 */
public class YPRecommendPhotographerBean {

    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One photographer with a few sample photos in Urls.
     */
    public static class ResultBean {

        /**
         * A long, whereas TrendBaen.UserBean.Id is text, so matching a photographer with a trend
         * author needs a conversion such as String.valueOf(Id).
         */
        private long Id;
        private String Avatar;
        private String Nickname;
        private String PersonalStatus;
        private String Role;
        /**
         * The viewer's follow state, false until set; a follow toggle changes only this flag.
         */
        private boolean Followed;
        /**
         * Null until set, and the number of samples is not fixed here, so callers must bound
         * indexes by the list's size.
         */
        private List<UrlsBean> Urls;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getPersonalStatus() {
            return PersonalStatus;
        }

        public void setPersonalStatus(String personalStatus) {
            PersonalStatus = personalStatus;
        }

        public String getRole() {
            return Role;
        }

        public void setRole(String role) {
            Role = role;
        }

        public boolean isFollowed() {
            return Followed;
        }

        public void setFollowed(boolean followed) {
            Followed = followed;
        }

        public List<UrlsBean> getUrls() {
            return Urls;
        }

        public void setUrls(List<UrlsBean> urls) {
            Urls = urls;
        }

        /**
         * One sample photo; the key is spelled uRL.
         */
        public static class UrlsBean {

            /**
             * Each sample is an object rather than a bare string, so a url is read as
             * getUrls().get(i).getURL().
             */
            private String uRL;

            public String getURL() {
                return uRL;
            }

            public void setURL(String URL) {
                this.uRL = URL;
            }
        }
    }
}
