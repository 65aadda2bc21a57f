/*
 * Holds one choice for a pop-up list. The one-argument constructor leaves type null, so readers
 * must allow for that.
 */
package com.cydaria.yaopai.model.bean;

/**
 * One entry of a pop-up choice list: the shown title and an optional type code.
 */
public class PopBean {
    public String title;
    public String type;

    public PopBean(String title) {
        this.title = title;
    }

    public PopBean(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
