/*
 * Describes a photography category for a location. It holds a numeric id and sort order, a
 * description and category name, banner and icon file names, creation and update timestamps, and
 * the city, province and country as numeric id and name pairs. Every field is private with one
 * getter and one setter, and no value is checked or converted. Numbers stay int, while timestamps
 * stay strings in the offset form shown in the sample.
 */
package com.cydaria.yaopai.model.bean;

public class CategoryBean {

    /**
     * CreatedAt : 2017-12-18T00:00:00+08:00
     * CityId : 310000
     * Description : 小视频摄影
     * UpdatedAt
     * CityName : 啊啊啊啊啊啊啊啊啊啊啊啊这是北京
     * Banner : xxxxxx.jpg_bm
     * ProvinceId : 210000
     * Icon : xxxxxx.jpg_bi
     * ProvinceName : 辽宁
     * SortId : 1
     * CountryId : 710000
     * PhotographyCategory : 也不让我干
     * CountryName : 台湾
     * Id : 18
     */

    private String CreatedAt;
    private int CityId;
    private String Description;
    private String CityName;
    private String Banner;
    private int ProvinceId;
    private String Icon;
    private String ProvinceName;
    /**
     * SortId is stored as given; nothing here orders categories by it, and the sample value is 1.
     */
    private int SortId;
    private int CountryId;
    /**
     * The sample gives UpdatedAt no value, and when it is never set the field stays null, so code
     * formatting it has to allow for null.
     */
    private String UpdatedAt;
    private String PhotographyCategory;
    private String CountryName;
    /**
     * Id is an int, unlike the string Id of BaseBean and YBDetailBean, so a value that is never
     * set reads as 0 rather than null; the same holds for the city, province and country ids.
     */
    private int Id;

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
