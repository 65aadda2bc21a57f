/*
 * Event pairing a display name with an integer id; both are fixed in the constructor and read back
 * through getters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：发布作品时选中的约拍系列：名称和id
 */
public class YPSeriesSearchEvent {
    private String name;
    private int id;

    public YPSeriesSearchEvent(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
