/*
 * Gson model for a page of message entries. Fields match JSON keys by name, and missing keys leave
 * them null or 0.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * One page of comment or mention messages (MessageComment.Search, MessageCall.Search).
 */
public class ConnentMessBean {

    /**
     * There is no Total here, so the end of the list can only be judged from how many results come
     * back. Result is null when the key is absent.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One message. Data holds the target id (trend or article); Extension the article id of an
     * article comment. FromUser is null when the source was deleted.
     */
    public static class ResultBean {

        private String Content;
        /**
         * The creation time is kept as the server's text.
         */
        private String CreatedAt;
        /**
         * An image address string, and null if the message has none.
         */
        private String Picture;
        /**
         * Kept as raw text; no mapping to fixed values is done here.
         */
        private String CallType;
        private String CommentType;
        /**
         * Ids are carried as text, so turning them into numbers is left to whoever reads this
         * bean.
         */
        private String Data;
        private String Extension;
        /**
         * Check for null before reading the sender's name or avatar.
         */
        private FromUserBean FromUser;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        public String getCallType() {
            return CallType;
        }

        public void setCallType(String callType) {
            CallType = callType;
        }

        public String getCommentType() {
            return CommentType;
        }

        public void setCommentType(String commentType) {
            CommentType = commentType;
        }

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            Data = data;
        }

        public String getExtension() {
            return Extension;
        }

        public void setExtension(String extension) {
            Extension = extension;
        }

        public FromUserBean getFromUser() {
            return FromUser;
        }

        public void setFromUser(FromUserBean fromUser) {
            FromUser = fromUser;
        }

        /**
         * The sender.
         */
        public static class FromUserBean {

            /**
             * A long here, unlike the text Id of CommentListBean's UserBean.
             */
            private long Id;
            private String Nickname;
            /**
             * Nickname and Avatar are null when the reply leaves them out.
             */
            private String Avatar;

            public long getId() {
                return Id;
            }

            public void setId(long id) {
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
    }
}
