/*
 * Holds one editor paragraph as three plain strings with getters and setters.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;

/**
 * One paragraph of an article being edited: its type ("Text", "Title" or "Image"), text and
 * image url. Serializable because lists of it are passed in intents.
 */
public class EditorBean implements Serializable {

    /**
     * type is a plain string, not an enum, so a misspelled type compiles and is stored as it is.
     */
    private String type;
    private String text;
    /**
     * All three fields start null until their setter runs.
     */
    private String imgurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
