/*
 * Page wrapper for trend tags, plus the tag rows themselves. Each ResultBean mixes values read
 * from the response with three local fields: a list of TrendBaen items to show under the tag and
 * two selection flags. All of it is plain state with getters and setters, and nothing keeps check
 * and unClose consistent. ResultBean and CreatorBean are Serializable, and ypRecommBaen holds
 * TrendBaen, which is Serializable too, so a whole tag together with its trends can be serialized.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of trend tags (circles) under the Result key, as returned by TrendTag.Search and
 * similar apis.
 */
public class TrendTagBean {

    /**
     * Null until set. The outer class is not Serializable, so only the rows can be passed through
     * serialization, not the page.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One trend tag. Serializable because it is passed whole in intents; ypRecommBaen, check and
     * unClose are filled locally, not from the payload.
     */
    public static class ResultBean implements Serializable {
        private long Id;
        private String Name;
        private String Logo;
        private String Banner;
        /**
         * FollowCount and TrendCount are text while ViewCount is int, so sums or comparisons on
         * the first two need a parse first, e.g. Integer.parseInt("12").
         */
        private String FollowCount;
        private String TrendCount;
        private int ViewCount;
        private boolean Followed;
        private CreatorBean Creator;
        /**
         * Trends shown under this tag.
         */
        private List<TrendBaen> ypRecommBaen;
        /**
         * Selected state in the release screen.
         */
        private boolean check;
        /**
         * Tag that cannot be unselected in the release screen.
         */
        private boolean unClose;

        public long getId() {
            return Id;
        }

        public void setId(long Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getBanner() {
            return Banner;
        }

        public void setBanner(String Banner) {
            this.Banner = Banner;
        }

        public String getFollowCount() {
            return FollowCount;
        }

        public void setFollowCount(String FollowCount) {
            this.FollowCount = FollowCount;
        }

        public String getTrendCount() {
            return TrendCount;
        }

        public void setTrendCount(String TrendCount) {
            this.TrendCount = TrendCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public boolean isFollowed() {
            return Followed;
        }

        public void setFollowed(boolean Followed) {
            this.Followed = Followed;
        }

        public CreatorBean getCreator() {
            return Creator;
        }

        public void setCreator(CreatorBean Creator) {
            this.Creator = Creator;
        }

        /**
         * Returns the stored list, not a copy, and returns null until setYpRecommBaen runs.
         */
        public List<TrendBaen> getYpRecommBaen() {
            return ypRecommBaen;
        }

        public void setYpRecommBaen(List<TrendBaen> ypRecommBaen) {
            this.ypRecommBaen = ypRecommBaen;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Only flips the flag. Keeping an unClose tag selected is up to the caller, since
         * setCheck(false) succeeds even when unClose is true.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isUnClose() {
            return unClose;
        }

        public void setUnClose(boolean unClose) {
            this.unClose = unClose;
        }

        /**
         * The user who created the tag.
         */
        public static class CreatorBean implements Serializable {
            /**
             * The creator's id as text, the same type as TrendBaen.UserBean.Id.
             */
            private String Id;
            private String Avatar;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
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
