/*
 * Immutable record for updating a nested list entry: an outer position and an inner childPosition
 * locate the item, and joinCount and trendCount carry the new values as strings.
 */
package com.cydaria.yaopai.model.eventbus;

public class UpTrendListDataThrend {

    private String joinCount;//加入教程的用户量
    private int position;//更新的item position
    private String trendCount;//教程下动态的数量
    private int childPosition;//更新的chid item position

    /**
     * Parameter s fills joinCount and count fills trendCount; both are strings, so passing them in
     * swapped order still compiles.
     */
    public UpTrendListDataThrend(String s, int position, String count, int childPosition) {
        this.joinCount = s;
        this.position = position;
        this.childPosition = childPosition;
        trendCount = count;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public int getPosition() {
        return position;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public String getTrendCount() {
        return trendCount;
    }
}
