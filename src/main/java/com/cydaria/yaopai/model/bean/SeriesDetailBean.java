/*
 * Holds one record as a flat set of private fields with get/set pairs, plus three static nested
 * holder classes for the location category, the photographer and the user info it points to. No
 * method computes or checks anything. Each getter returns the stored value as is and each setter
 * overwrites it, so values stay at Java defaults (false, 0, 0.0 or null) until set. The outer
 * class and all three nested classes implement Serializable, so a whole instance, nested objects
 * included, can go through Java object serialization. Scalar ids and the nested objects are stored
 * side by side, and nothing keeps them in step.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and streams written before the change then fail
 * to read with InvalidClassException.
 */
public class SeriesDetailBean implements Serializable {
    /**
     * Read through isFavorited rather than a get method, following the JavaBeans rule for boolean
     * getters, so tools that find properties by accessor name see a property called favorited.
     */
    private boolean Favorited;
    /**
     * This and every other int field default to 0 when never set, so an unset count or day value
     * cannot be told apart from a stored zero.
     */
    private int AdvanceBookingDays;
    private int CityId;
    private String CityName;
    private int ClothesCount;
    private int CountryId;
    private String CountryName;
    /**
     * Cover is kept as text while its height and width are separate ints that default to 0. A
     * ratio taken from them must guard a zero width and cast before dividing: in int arithmetic
     * 1080 / 1920 is 0, while (float) 1080 / 1920 is 0.5625.
     */
    private String Cover;
    private int CoverHeight;
    private int CoverWidth;
    private String CreatedAt;
    private String DedicatedService;
    private boolean Delisting;
    private int DeliveryDays;
    /**
     * DepositAmount and ResidualAmount are held as Strings while Price is a double. The class
     * never parses them, so any arithmetic between these values must parse the text first, and an
     * amount that was never set stays null.
     */
    private String DepositAmount;
    private boolean DepositEnabled;
    private String Description;
    private int FavoriteCount;
    /**
     * Id is a String here and in UserInfoBean, but an int in LocationCategoryBean and
     * PhotographerBean. String ids must be compared with equals, not ==.
     */
    private String Id;
    /**
     * The nested LocationCategory object and the scalar LocationCategoryId below are separate
     * fields with separate setters. Setting one does not update the other, and LocationCategory
     * stays null until set.
     */
    private LocationCategoryBean LocationCategory;
    private int LocationCategoryId;
    private int MakeupsCount;
    private String Name;
    private int OriginalPicturesCount;
    private String OtherFeature;
    /**
     * Same pairing as above: PhotographerId is a String while PhotographerBean.Id is an int, so
     * matching the two needs a conversion, and neither setter touches the other.
     */
    private PhotographerBean Photographer;
    private String PhotographerId;
    /**
     * A double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, not 0.3. Round
     * or format before display or equality checks.
     */
    private double Price;
    private String Product;
    private int ProvinceId;
    private String ProvinceName;
    private int RefinedPicturesCount;
    private String ResidualAmount;
    private int SalesCount;
    /**
     * SamplesShow and ServiceCities are single String fields, and the class never splits or parses
     * them.
     */
    private String SamplesShow;
    private String ServiceCities;
    /**
     * A String, unlike the int DeliveryDays and AdvanceBookingDays, so it cannot be used in
     * arithmetic without parsing.
     */
    private String ServiceDuration;
    /**
     * ShootCounts and ShootGroupsCount are separate ints, and nothing relates one to the other.
     */
    private int ShootCounts;
    private String ShootDescription;
    private String ShootEquipment;
    private int ShootGroupsCount;
    private String ShootScene;
    private String Style;
    private String UpdatedAt;
    /**
     * Null until setUserInfo runs. getUserInfo hands back this same reference, so changes made
     * through it show in this object.
     */
    private UserInfoBean UserInfo;
    private String ValueAddedServices;
    private int ViewCount;

    public boolean isFavorited() {
        return Favorited;
    }

    public void setFavorited(boolean favorited) {
        Favorited = favorited;
    }

    public String getServiceCities() {
        return ServiceCities;
    }

    public void setServiceCities(String serviceCities) {
        ServiceCities = serviceCities;
    }

    public boolean isDepositEnabled() {
        return DepositEnabled;
    }

    public void setDepositEnabled(boolean depositEnabled) {
        DepositEnabled = depositEnabled;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        DepositAmount = depositAmount;
    }

    public String getResidualAmount() {
        return ResidualAmount;
    }

    public void setResidualAmount(String residualAmount) {
        ResidualAmount = residualAmount;
    }

    public String getShootScene() {
        return ShootScene;
    }

    public void setShootScene(String shootScene) {
        ShootScene = shootScene;
    }

    public String getShootEquipment() {
        return ShootEquipment;
    }

    public void setShootEquipment(String shootEquipment) {
        ShootEquipment = shootEquipment;
    }

    public String getShootDescription() {
        return ShootDescription;
    }

    public void setShootDescription(String shootDescription) {
        ShootDescription = shootDescription;
    }

    public String getDedicatedService() {
        return DedicatedService;
    }

    public void setDedicatedService(String dedicatedService) {
        DedicatedService = dedicatedService;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public String getValueAddedServices() {
        return ValueAddedServices;
    }

    public void setValueAddedServices(String valueAddedServices) {
        ValueAddedServices = valueAddedServices;
    }

    public int getShootCounts() {
        return ShootCounts;
    }

    public void setShootCounts(int shootCounts) {
        ShootCounts = shootCounts;
    }

    /**
     * Static nested, so it is created without an outer instance and serializes on its own. It must
     * stay Serializable, or writing an outer instance whose LocationCategory is set throws
     * NotSerializableException.
     */
    public static class LocationCategoryBean implements Serializable {
        /**
         * Carries its own city, province and country ids and names, separate from the outer
         * class's location fields; nothing syncs the copies.
         */
        private String Banner;
        private int CityId;
        private String CityName;
        private int CountryId;
        private String CountryName;
        private String CreatedAt;
        private String Description;
        private String Icon;
        /**
         * An int here, defaulting to 0 when never set.
         */
        private int Id;
        private String PhotographyCategory;
        private int ProvinceId;
        private String ProvinceName;
        /**
         * Only stored; nothing in this class orders instances by it.
         */
        private int SortId;
        private String UpdatedAt;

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

    /**
     * Static nested holder referenced by the outer Photographer field. Like the other nested
     * classes, it must stay Serializable for the outer object to serialize.
     */
    public static class PhotographerBean implements Serializable {
        private int CityId;
        private String CityName;
        private int CountryId;
        private String CountryName;
        private String CreatedAt;
        /**
         * An int id, unlike the String PhotographerId kept on the outer class.
         */
        private int Id;
        /**
         * OwnedStudio and OwnedSupportTeam default to false, so an unset flag reads as false;
         * their getters use the is prefix.
         */
        private boolean OwnedStudio;
        private boolean OwnedSupportTeam;
        private int ProvinceId;
        private String ProvinceName;
        /**
         * Free text; the class applies no format or check.
         */
        private String ShootingExperience;
        private String UpdatedAt;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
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

        public String getShootingExperience() {
            return ShootingExperience;
        }

        public void setShootingExperience(String shootingExperience) {
            ShootingExperience = shootingExperience;
        }

        public boolean isOwnedStudio() {
            return OwnedStudio;
        }

        public void setOwnedStudio(boolean ownedStudio) {
            OwnedStudio = ownedStudio;
        }

        public boolean isOwnedSupportTeam() {
            return OwnedSupportTeam;
        }

        public void setOwnedSupportTeam(boolean ownedSupportTeam) {
            OwnedSupportTeam = ownedSupportTeam;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            UpdatedAt = updatedAt;
        }
    }

    /**
     * Static nested holder for the outer UserInfo field. Its Id is a String like the outer Id, and
     * its own location fields are separate copies.
     */
    public static class UserInfoBean implements Serializable {
        private String Avatar;
        /**
         * Stored as a String, like CreatedAt and UpdatedAt, so no date parsing happens. Ordering
         * by it compares characters, which matches time order only for fixed-width formats that
         * put the most significant part first.
         */
        private String BirthDate;
        private int CityId;
        private String CityName;
        private int CountryId;
        private String CountryName;
        private String CreatedAt;
        /**
         * Defaults to false, so an instance whose setter never ran reads as disabled.
         */
        private boolean Enabled;
        private String Equipment;
        /**
         * No bounds check: any int, negative included, is stored as given.
         */
        private int ExperienceValue;
        /**
         * Free text; no allowed values are checked.
         */
        private String Gender;
        private String Id;
        private String Nickname;
        private String PersonalBackground;
        private String PersonalStatus;
        private String PhotographyStyle;
        private int ProvinceId;
        private String ProvinceName;
        private String Role;
        private String UpdatedAt;
        private String WeChatNo;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getBirthDate() {
            return BirthDate;
        }

        public void setBirthDate(String birthDate) {
            BirthDate = birthDate;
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

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            Enabled = enabled;
        }

        public String getPhotographyStyle() {
            return PhotographyStyle;
        }

        public void setPhotographyStyle(String photographyStyle) {
            PhotographyStyle = photographyStyle;
        }

        public String getWeChatNo() {
            return WeChatNo;
        }

        public void setWeChatNo(String weChatNo) {
            WeChatNo = weChatNo;
        }

        public String getRole() {
            return Role;
        }

        public void setRole(String role) {
            Role = role;
        }

        public String getEquipment() {
            return Equipment;
        }

        public void setEquipment(String equipment) {
            Equipment = equipment;
        }

        public int getExperienceValue() {
            return ExperienceValue;
        }

        public void setExperienceValue(int experienceValue) {
            ExperienceValue = experienceValue;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getPersonalBackground() {
            return PersonalBackground;
        }

        public void setPersonalBackground(String personalBackground) {
            PersonalBackground = personalBackground;
        }

        public String getPersonalStatus() {
            return PersonalStatus;
        }

        public void setPersonalStatus(String personalStatus) {
            PersonalStatus = personalStatus;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            UpdatedAt = updatedAt;
        }
    }

    /**
     * CreatedAt and UpdatedAt are plain Strings. No setter in this class refreshes UpdatedAt, so
     * it changes only when setUpdatedAt is called.
     */
    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getAdvanceBookingDays() {
        return AdvanceBookingDays;
    }

    /**
     * Stores any int, zero or negative included, with no range check.
     */
    public void setAdvanceBookingDays(int advanceBookingDays) {
        AdvanceBookingDays = advanceBookingDays;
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

    public int getClothesCount() {
        return ClothesCount;
    }

    public void setClothesCount(int clothesCount) {
        ClothesCount = clothesCount;
    }

    public int getDeliveryDays() {
        return DeliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        DeliveryDays = deliveryDays;
    }

    public int getMakeupsCount() {
        return MakeupsCount;
    }

    public void setMakeupsCount(int makeupsCount) {
        MakeupsCount = makeupsCount;
    }

    public int getOriginalPicturesCount() {
        return OriginalPicturesCount;
    }

    public void setOriginalPicturesCount(int originalPicturesCount) {
        OriginalPicturesCount = originalPicturesCount;
    }

    public int getRefinedPicturesCount() {
        return RefinedPicturesCount;
    }

    public void setRefinedPicturesCount(int refinedPicturesCount) {
        RefinedPicturesCount = refinedPicturesCount;
    }

    public int getShootGroupsCount() {
        return ShootGroupsCount;
    }

    public void setShootGroupsCount(int shootGroupsCount) {
        ShootGroupsCount = shootGroupsCount;
    }

    /**
     * Returns the raw double with no rounding or currency applied.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    /**
     * Not tied to Favorited: setFavorited leaves this count unchanged, so a caller that toggles
     * the flag must adjust the count itself if it should move.
     */
    public int getFavoriteCount() {
        return FavoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        FavoriteCount = favoriteCount;
    }

    /**
     * An int tops out at 2147483647, and adding past that wraps to a negative value.
     */
    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getCoverHeight() {
        return CoverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        CoverHeight = coverHeight;
    }

    public int getCoverWidth() {
        return CoverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        CoverWidth = coverWidth;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getOtherFeature() {
        return OtherFeature;
    }

    public void setOtherFeature(String otherFeature) {
        OtherFeature = otherFeature;
    }

    public String getSamplesShow() {
        return SamplesShow;
    }

    public void setSamplesShow(String samplesShow) {
        SamplesShow = samplesShow;
    }

    public String getServiceDuration() {
        return ServiceDuration;
    }

    public void setServiceDuration(String serviceDuration) {
        ServiceDuration = serviceDuration;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    /**
     * Defaults to false, and nothing in the class hides or filters an instance when it is true.
     */
    public boolean isDelisting() {
        return Delisting;
    }

    public void setDelisting(boolean delisting) {
        Delisting = delisting;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the stored String id, null if never set.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPhotographerId() {
        return PhotographerId;
    }

    public void setPhotographerId(String photographerId) {
        PhotographerId = photographerId;
    }

    /**
     * The int category id; setLocationCategory below does not change it.
     */
    public int getLocationCategoryId() {
        return LocationCategoryId;
    }

    public void setLocationCategoryId(int locationCategoryId) {
        LocationCategoryId = locationCategoryId;
    }

    public LocationCategoryBean getLocationCategory() {
        return LocationCategory;
    }

    /**
     * Stores the given reference, null included, without copying it, so later changes to that
     * object show here.
     */
    public void setLocationCategory(LocationCategoryBean locationCategory) {
        LocationCategory = locationCategory;
    }

    public PhotographerBean getPhotographer() {
        return Photographer;
    }

    /**
     * Assigns the reference as given; PhotographerId is left untouched.
     */
    public void setPhotographer(PhotographerBean photographer) {
        Photographer = photographer;
    }

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    /**
     * Assigns without checks, so passing null clears the user info.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        UserInfo = userInfo;
    }
}
