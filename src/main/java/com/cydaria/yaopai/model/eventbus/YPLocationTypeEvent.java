/*
 * Holds one locationType string in a public field that the getter and setter also read and write,
 * so its value can change after construction.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：选择地点
 */

public class YPLocationTypeEvent {
    public String locationType;


    public YPLocationTypeEvent(String locationType) {
        this.locationType = locationType;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }
}
