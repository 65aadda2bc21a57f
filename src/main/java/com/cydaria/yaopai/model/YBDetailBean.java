/*
 * Holds one record with creation and update timestamps, a data id, an operation, a points value
 * and a user id, all stored as strings. The sample gives timestamps in ISO-8601 form with an
 * offset. No field is parsed here, so Points and the dates remain the raw strings as set.
 */
package com.cydaria.yaopai.model;

public class YBDetailBean {
    /**
     * CreatedAt : 2018-09-19T16:02:02.566+08:00
     * DatadId : string
     * Id : string
     * Opration : string
     * Points : string
     * UpdatedAt : 2018-09-19T16:02:02.566+08:00
     * UserId : string
     */
    private String CreatedAt;
    /**
     * DatadId keeps this spelling in its getter and setter, as Opration does below, matching the
     * sample keys.
     */
    private String DatadId;
    private String Id;
    private String Opration;
    private String Points;
    private String UpdatedAt;
    private String UserId;
    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getDatadId() {
        return DatadId;
    }

    public void setDatadId(String DatadId) {
        this.DatadId = DatadId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOpration() {
        return Opration;
    }

    public void setOpration(String Opration) {
        this.Opration = Opration;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String Points) {
        this.Points = Points;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
