/*
 * Immutable snapshot of one list item's interaction state: its position, an action type code, like
 * and comment counts, and liked and favorited flags. All six values are set together in the
 * constructor and exposed only through getters, so a changed count needs a new instance.
 */
package com.cydaria.yaopai.model.eventbus;

public class ThrendLike {
    private int position;// 在list中的id

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public int getLikeCount() {
        return likeCount;
    }


    public boolean isLikeed() {
        return likeed;
    }

    private int likeCount;

    public int getCommCount() {
        return commCount;
    }

    private int commCount;
    private boolean likeed;
    private boolean favorited;

    public boolean isFavorited() {
        return favorited;
    }

    private int type;// 0 点赞 1 关注 2评论 3收藏


    public ThrendLike(int position,int type,int likeCount,boolean likeed,int commCount,boolean favorited){
        this.position = position;
        this.type = type;

        this.likeed = likeed;
        this.favorited = favorited;


        this.likeCount = likeCount;
        this.commCount = commCount;
    }


}
