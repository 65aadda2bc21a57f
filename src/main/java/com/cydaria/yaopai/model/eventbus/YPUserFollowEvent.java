/*
 * Event pairing an API name string with a user id; both are stored unchanged, and the class never
 * checks which value api holds.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：关注/取消关注用户；api为"User.Follow"或"User.Unfollow"
 */
public class YPUserFollowEvent {
    private String api;
    private String userId;

    public YPUserFollowEvent(String api, String userId) {
        this.api = api;
        this.userId = userId;
    }

    public String getApi() {
        return api;
    }

    public String getUserId() {
        return userId;
    }
}
