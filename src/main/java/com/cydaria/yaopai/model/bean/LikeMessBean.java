/*
 * Holds one page of like records along with the paging counters PageCount, PageIndex, PageSize and
 * Total. Each record is a ResultBean, which may carry a nested FromUserBean for the sending user,
 * so a caller reaches user details through getResult() and then getFromUser(). Every class here
 * only stores fields and returns them through paired getters and setters. Nothing validates or
 * derives values, so the counters and the list size agree only if whoever fills the bean makes
 * them agree.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class LikeMessBean {

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;
    /**
     * Stays null until setResult is called, and no empty list is created by default, so callers
     * must check for null before looping.
     */
    private List<ResultBean> Result;
    /**
     * Declared with a wildcard, so elements read back only as Object and nothing but null can be
     * added through this reference.
     */
    private List<?> Extras;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through getResult.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> Extras) {
        this.Extras = Extras;
    }

    public static class ResultBean {

        private String Content;
        /**
         * Nested user details, separate from FromUserId; nothing here keeps the two ids equal.
         */
        private FromUserBean FromUser;
        private long FromUserId;
        private String Id;
        private String LikeType;
        private String Picture;
        /**
         * A boxed Long, unlike the primitive FromUserId, so it can be null; assigning getData() to
         * a long unboxes it and throws NullPointerException when it was never set.
         */
        private Long Data;
        private String CreatedAt;

        public String getLikeType() {
            return LikeType;
        }

        public void setLikeType(String likeType) {
            LikeType = likeType;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public FromUserBean getFromUser() {
            return FromUser;
        }

        public void setFromUser(FromUserBean FromUser) {
            this.FromUser = FromUser;
        }

        public long getFromUserId() {
            return FromUserId;
        }

        public void setFromUserId(long FromUserId) {
            this.FromUserId = FromUserId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public Long getData() {
            return Data;
        }

        public void setData(Long Data) {
            this.Data = Data;
        }

        public static class FromUserBean {

            private String Avatar;
            private long Id;
            private String Nickname;

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public long getId() {
                return Id;
            }

            public void setId(long Id) {
                this.Id = Id;
            }

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String Nickname) {
                this.Nickname = Nickname;
            }
        }
    }
}
