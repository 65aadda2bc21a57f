/*
 * Holds two independent sets of values: public Cover and Name, which the constructor fills, and
 * private Id, TagIcon, TagName, Url and Extras behind accessors, which stay 0 or null until their
 * setters run.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class TagBean {

    public TagBean(int cover, String name) {
        this.Cover = cover;
        Name = name;
    }

    public int Cover;
    public String Name;


    private int Id;
    private String TagIcon;
    private String TagName;
    private String Url;
    private List<?> Extras;

    public int getId() {
        return Id;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the parameter
     * assigns to itself and Id stays 0.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTagIcon() {
        return TagIcon;
    }

    public void setTagIcon(String TagIcon) {
        this.TagIcon = TagIcon;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> Extras) {
        this.Extras = Extras;
    }
}
