/*
 * Holds one page of users tied to a location, made of the paging counters and a Result list of
 * ResultBean user records. Each ResultBean carries profile, location, follow and experience
 * values, and each field has a getter and setter that store and return it unchanged. Avatar,
 * Equipment, PersonalBackground and PersonalStatus are typed Object, so callers must check the
 * runtime type before use. Id is a long rather than the String used by the top-level UserBean.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class YPLocationUserBean {

    /**
     * PageCount : 1
     * PageIndex : 1
     * PageSize : 10
     * Total : 8
     */

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;

    /**
     * Result is null until setResult runs. getResult returns the stored list itself, so changes
     * made through it are seen by every holder of this bean.
     */
    private List<ResultBean> Result;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * Static nested, so it needs no outer instance. Its fields overlap with the top-level UserBean
     * but use different types for several of them.
     */
    public static class ResultBean {
        /**
         * Avatar is typed Object, so an assigned value comes back unchanged but uncast. A caller
         * expecting text must test it with instanceof String and must also allow for null.
         */
        private Object Avatar;
        private String BirthDate;
        /**
         * Location ids read 0 when unset. Ids and names are set separately and are not kept in
         * step.
         */
        private int CityId;
        private String CityName;
        private int ProvinceId;
        private String ProvinceName;
        private int CountryId;
        private String CountryName;
        private boolean Enabled;
        private String PhotographyStyle;
        private String WeChatNo;
        private String Role;
        /**
         * Equipment is Object like Avatar, PersonalBackground and PersonalStatus, whereas the
         * top-level UserBean types these names as String.
         */
        private Object Equipment;
        /**
         * MutualFollowed and Followed are independent flags, and no setter here updates one when
         * the other changes.
         */
        private boolean MutualFollowed;
        private boolean Followed;
        private int ExperienceValue;
        private String Gender;
        /**
         * Id is a long, so ids beyond the int range fit. Code comparing it with the String Id of
         * UserBean must convert first; for example, Long.parseLong("42") gives 42L.
         */
        private long Id;
        private String Nickname;
        private Object PersonalBackground;
        private Object PersonalStatus;

        /**
         * Returns the stored Object as it is, with no cast and no default value.
         */
        public Object getAvatar() {
            return Avatar;
        }

        public void setAvatar(Object avatar) {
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

        public Object getEquipment() {
            return Equipment;
        }

        public void setEquipment(Object equipment) {
            Equipment = equipment;
        }

        public boolean isMutualFollowed() {
            return MutualFollowed;
        }

        public void setMutualFollowed(boolean mutualFollowed) {
            MutualFollowed = mutualFollowed;
        }

        public boolean isFollowed() {
            return Followed;
        }

        public void setFollowed(boolean followed) {
            Followed = followed;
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

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public Object getPersonalBackground() {
            return PersonalBackground;
        }

        public void setPersonalBackground(Object personalBackground) {
            PersonalBackground = personalBackground;
        }

        public Object getPersonalStatus() {
            return PersonalStatus;
        }

        public void setPersonalStatus(Object personalStatus) {
            PersonalStatus = personalStatus;
        }
    }
}
