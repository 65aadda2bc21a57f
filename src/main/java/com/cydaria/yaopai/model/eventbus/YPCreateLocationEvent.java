/*
 * Immutable payload of a place picked on a map: two display strings and a coordinate pair, passed
 * straight through from the constructor to the getters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：创建地点时在地图上选中的位置：名称、地址和经纬度
 */
public class YPCreateLocationEvent {
    private String name;
    private String address;
    /**
     * Latitude and longitude are stored as given; the constructor takes lat before lng.
     */
    private double lat;
    private double lng;

    public YPCreateLocationEvent(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
