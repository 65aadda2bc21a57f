/*
 * Describes a city's banner set: the city id, a description, an ordered list of items and an
 * untyped extras list. Each ItemsBean carries a title, content text, an action, an image file name
 * and a data string, matching the sample above. The fields are private behind plain getters and
 * setters, and lists are stored as given.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class BannerBean {
    /**
     * CityId : 310000
     * Description : string
     * Items : [{"Title":"string","Content":"string","Action":"url","Image":"xxxxxx-avatar.jpg","Data":"xxxxxx"},{"Title":"string","Content":"string","Action":"url","Image":"xxxxxx-avatar.jpg","Data":"xxxxxx"}]
     * Extras : []
     */

    private int CityId;
    private String Description;
    private List<ItemsBean> Items;
    /**
     * Extras is a wildcard list, so its elements can only be read as Object; the sample shows it
     * empty.
     */
    private List<?> Extras;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> extras) {
        Extras = extras;
    }

    /**
     * ItemsBean is static, so it can be created without a BannerBean instance, unlike the inner
     * extras classes of BaseBean and CheckBean.
     */
    public static class ItemsBean {
        /**
         * Title : string
         * Content : string
         * Action : url
         * Image : xxxxxx-avatar.jpg
         * Data : xxxxxx
         */

        private String Title;
        private String Content;
        private String Action;
        private String Image;
        private String Data;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getAction() {
            return Action;
        }

        public void setAction(String action) {
            Action = action;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            Data = data;
        }
    }
}
