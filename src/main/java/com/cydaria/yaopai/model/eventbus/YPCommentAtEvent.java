/*
 * Event pairing a user id with a nickname; both strings are set once by the constructor and
 * exposed unchanged through getters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：评论中@用户，携带被@用户的id和昵称
 */
public class YPCommentAtEvent {
    private String userId;
    private String nickname;

    public YPCommentAtEvent(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
