/*
 * Holds four independent int totals, for views, joins, follows and trends, each read and written
 * through its own accessor pair with no derived values.
 */
package com.cydaria.yaopai.model.bean;

public class YPTrendLocationStatisticsBean {

    /**
     * All four counters default to 0 and are stored without bounds checks. The last three are
     * declared after the accessors, which Java permits for instance fields.
     */
    private int TotalViewCounts;

    public int getTotalViewCounts() {
        return TotalViewCounts;
    }

    public void setTotalViewCounts(int totalViewCounts) {
        TotalViewCounts = totalViewCounts;
    }

    public int getTotalJoinCounts() {
        return TotalJoinCounts;
    }

    public void setTotalJoinCounts(int totalJoinCounts) {
        TotalJoinCounts = totalJoinCounts;
    }

    public int getTotalFollowCounts() {
        return TotalFollowCounts;
    }

    public void setTotalFollowCounts(int totalFollowCounts) {
        TotalFollowCounts = totalFollowCounts;
    }

    public int getTotalTrendCounts() {
        return TotalTrendCounts;
    }

    public void setTotalTrendCounts(int totalTrendCounts) {
        TotalTrendCounts = totalTrendCounts;
    }

    private int TotalJoinCounts;
    private int TotalFollowCounts;
    private int TotalTrendCounts;
}
