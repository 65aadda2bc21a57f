/*
 * Carries one tag record, an int Id plus icon, name and url text, as plain mutable data with no
 * logic.
 */
package com.cydaria.yaopai.model.bean;

public class YPTutorialTagBean {

    /**
     * The Id is an int defaulting to 0, unlike the String ids elsewhere. The String fields stay
     * null until they are set.
     */
    private int Id;
    private String TagIcon;
    private String TagName;
    private String Url;

    public int getId() {
        return Id;
    }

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
}
