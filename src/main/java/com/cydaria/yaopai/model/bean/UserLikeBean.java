/*
 * Models one page of a likes listing, with the paging counters, a Result list of ResultBean
 * entries and an untyped Extras list. Each ResultBean holds an id, an avatar, a liked flag, a
 * creation-time string and a nested UserBean that carries only an avatar. All these classes store
 * and return values unchanged.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class UserLikeBean {


    /**
     * PageCount : 1
     * PageIndex : 1
     * PageSize : 20
     * Total : 3
     * Result : [{"Avatar":"","Id":"11","Liked":true,"User":{"Avatar":""},"CreatedAt":"2016-12-14T12:18:38.371+08:00"},{"Avatar":"","Id":"12","Liked":false,"User":{"Avatar":""},"CreatedAt":"2016-12-14T12:18:38.371+08:00"}]
     * Extras : null
     */

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;
    private List<ResultBean> Result;
    /**
     * Because this is a wildcard list, its elements read as Object, and nothing but null can be
     * added through the list returned by getExtras.
     */
    private List<?> Extras;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> extras) {
        Extras = extras;
    }

    /**
     * Static nested, so it can be created without an outer UserLikeBean.
     */
    public static class ResultBean {
        /**
         * Avatar :
         * Id : 11
         * Liked : true
         * User : {"Avatar":""}
         * CreatedAt : 2016-12-14T12:18:38.371+08:00
         */
        private String Id;
        private String Avatar;
        private boolean Liked;
        /**
         * This field takes the nested ResultBean.UserBean type, not the package's top-level
         * UserBean, because the nested name shadows it here.
         */
        private UserBean User;
        private String CreatedAt;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public boolean isLiked() {
            return Liked;
        }

        public void setLiked(boolean liked) {
            Liked = liked;
        }

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean user) {
            User = user;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public static class UserBean {
            /**
             * Avatar : """"
             */

            private String Avatar;

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String avatar) {
                Avatar = avatar;
            }
        }
    }
}
