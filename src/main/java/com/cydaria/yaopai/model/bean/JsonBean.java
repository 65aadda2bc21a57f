/*
 * Models the province, city and area tree so Gson can read it in one pass. The root's country list
 * holds province nodes of this same class, each with its cities and their areas.
 */
package com.cydaria.yaopai.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and area tree read from the bundled province.json. The root object holds the
 * provinces in "country"; each province is itself a JsonBean.
 */
public class JsonBean {

    /**
     * Set only on the root; on province nodes it stays null.
     */
    public ArrayList<JsonBean> country;

    private String name;
    /**
     * Gson fills this from the key "city", the field name, even though the accessors are named
     * getCityList and setCityList.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The options picker shows items that are not IPickerViewData by their toString().
     */
    @Override
    public String toString() {
        // Returns null for a node without a name.
        return name;
    }

    /**
     * A city; area may be null or empty.
     */
    public static class CityBean {

        private String name;
        /**
         * Check area for null or empty before indexing, since a city can have no areas to list.
         */
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }
    }

    /**
     * An area with the id sent to the server as the user's city.
     */
    public static class AreaBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
