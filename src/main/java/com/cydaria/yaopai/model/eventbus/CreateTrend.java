/*
 * Immutable carrier of one trend id string; the constructor parameter trenId fills the trendId
 * field.
 */
package com.cydaria.yaopai.model.eventbus;

public class CreateTrend {
    private String trendId;
    public CreateTrend(String trenId){
        this.trendId = trenId;
    }
    public String getTrendId() {
        return trendId;
    }
}
