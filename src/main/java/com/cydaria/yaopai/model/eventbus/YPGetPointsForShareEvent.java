/*
 * Event payload for a share-points request. The constructor takes points first, then type and
 * trendId, unlike GetTrendLikePointsEvent, whose constructor takes type first.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：分享作品成功，请求领取分享积分；type为"SharePoints"，trendId为被分享作品的id
 */
public class YPGetPointsForShareEvent {
    private int points;
    private String type;
    private String trendId;

    public YPGetPointsForShareEvent(int points, String type, String trendId) {
        this.points = points;
        this.type = type;
        this.trendId = trendId;
    }

    public String getType() {
        return type;
    }

    public String getTrendId() {
        return trendId;
    }
}
