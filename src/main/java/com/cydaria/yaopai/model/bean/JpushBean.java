/*
 * Gson model of a push message's extra JSON. One class covers both message shapes, so the fields
 * of the other shape stay null or 0.
 */
package com.cydaria.yaopai.model.bean;

/**
 * Extra JSON of a JPush message. Custom messages carry Action, Data, Picture and MessageId;
 * opened notifications carry Type and ID, or Source "backend".
 */
public class JpushBean {

    private String Action;
    private String Data;
    private String Picture;
    /**
     * A long, and 0 when the JSON has no MessageId.
     */
    private long MessageId;
    /**
     * Source is text, so compare it with "backend" using equals.
     */
    private String Source;
    private String Type;
    /**
     * Filled from the key "ID" in capitals, since Gson uses the field name; a key spelled "Id"
     * would leave it null.
     */
    private String ID;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public long getMessageId() {
        return MessageId;
    }

    public void setMessageId(long messageId) {
        MessageId = messageId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
