/*
 * Event payload reporting points earned from one of several sources named by the type string; its
 * fields are fixed at construction and only read afterwards.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：获得积分事件。type为来源（"Trend.Like"、"addTrendPoints"、"SharePoints"、"TrendTag.Follow"），
 * points为获得的积分，分享时trendId为被分享作品的id
 */
public class GetTrendLikePointsEvent {
    private String type;
    private int points;
    private String trendId;

    /**
     * This two-argument form leaves trendId null, so share-points senders need the three-argument
     * constructor.
     */
    public GetTrendLikePointsEvent(String type, int points) {
        this.type = type;
        this.points = points;
    }

    public GetTrendLikePointsEvent(String type, int points, String trendId) {
        this.type = type;
        this.points = points;
        this.trendId = trendId;
    }

    public String getType() {
        return type;
    }

    public int getPoints() {
        return points;
    }

    public String getTrendId() {
        return trendId;
    }
}
