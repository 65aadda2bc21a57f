/*
 * Immutable payload for the location chosen for a post: name, address, coordinates and an integer
 * id, all passed unchanged from the constructor to the getters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：发布作品时选中的地点；locationId为-1表示不显示位置
 */
public class YPSelectLocationEvent {
    private String locationName;
    private String addressDetail;
    private double latitude;
    private double longitude;
    /**
     * Kept as a plain int; the class does not compare it with -1 or any other value, so that test
     * is left to the receiver.
     */
    private int locationId;

    public YPSelectLocationEvent(String locationName, String addressDetail, double latitude, double longitude, int locationId) {
        this.locationName = locationName;
        this.addressDetail = addressDetail;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocationId() {
        return locationId;
    }
}
