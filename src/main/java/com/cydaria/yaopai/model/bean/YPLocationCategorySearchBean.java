/*
 * Holds one location category: description, banner and icon strings, a sort position, a
 * photography category string, and timestamps kept as strings. It also holds city, province and
 * country, each as an id and name pair. Getters and setters store and return every value
 * unchanged, and no field is derived from another.
 */
package com.cydaria.yaopai.model.bean;

public class YPLocationCategorySearchBean {

    /**
     * CreatedAt and UpdatedAt are raw strings that are never parsed here, so any date comparison
     * must parse them first.
     */
    private String CreatedAt;
    private String Description;
    private String Banner;
    private String Icon;
    /**
     * SortId is a plain int that reads 0 when unset, and this class does no ordering by it.
     */
    private int SortId;
    private String PhotographyCategory;
    private int Id;
    private String UpdatedAt;
    /**
     * Each location level is an id plus a name. Setting one does not update the other, and unset
     * ids read 0 while unset names read null.
     */
    private int CityId;
    private String CityName;
    private int ProvinceId;
    private String ProvinceName;
    private int CountryId;
    private String CountryName;

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int sortId) {
        SortId = sortId;
    }

    public String getPhotographyCategory() {
        return PhotographyCategory;
    }

    public void setPhotographyCategory(String photographyCategory) {
        PhotographyCategory = photographyCategory;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
}
