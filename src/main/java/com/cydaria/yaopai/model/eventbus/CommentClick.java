/*
 * Immutable carrier of one nickname string, set only by the constructor and read through
 * getNickname.
 */
package com.cydaria.yaopai.model.eventbus;

public class CommentClick {
    private String nickname;
    public CommentClick(String nickname){
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
