/*
 * Combines an isUnLike flag, a trend id and a type string, all set by the constructor and each
 * replaceable through its own setter.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：vlog不喜欢事件
 */

public class YPTrendUnLikeEvent {
    private boolean isUnLike;
    private String trendId;
    private String type;//1点赞，2不喜欢

    /**
     * The type is passed as text rather than an int, and nothing here validates it against the
     * codes listed on the field.
     */
    public YPTrendUnLikeEvent(boolean isUnLike, String trendId, String type) {
        this.isUnLike = isUnLike;
        this.trendId = trendId;
        this.type = type;
    }

    public boolean isUnLike() {
        return isUnLike;
    }

    public void setUnLike(boolean unLike) {
        isUnLike = unLike;
    }

    public String getTrendId() {
        return trendId;
    }

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
