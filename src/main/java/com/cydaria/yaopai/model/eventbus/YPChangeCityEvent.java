/*
 * Event carrying one city string, fixed at construction and read through getCity.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：切换城市，携带城市名
 */
public class YPChangeCityEvent {
    private String city;

    public YPChangeCityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
