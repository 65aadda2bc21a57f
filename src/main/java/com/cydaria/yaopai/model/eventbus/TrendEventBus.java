/*
 * Immutable record of a change at one list position: a type code, plus the joined-user count and
 * trend count, which are kept as strings rather than numbers. All four values come from the single
 * constructor, and there are no setters.
 */
package com.cydaria.yaopai.model.eventbus;

public class TrendEventBus {

    private int position;
    private String joinUserNum;
    private String trendCount;
    private int type;//0 点赞 1 评论（点赞数，评论数改变需要更新用户头像列表） 2 关注（关注后更新列表）

    public int getPosition() {
        return position;
    }

    public String getJoinUserNum() {
        return joinUserNum;
    }

    public String getTrendCount() {
        return trendCount;
    }

    public int getType() {
        return type;
    }


    public TrendEventBus(int position, String joinUserNum, String trendCount, int type) {
        this.position = position;
        this.joinUserNum = joinUserNum;
        this.trendCount = trendCount;
        this.type = type;
    }

}
