/*
 * Plain holder for one share request: every field starts null and is set one at a time through its
 * setter, and nothing checks that a field was filled before a getter reads it.
 */
package com.cydaria.yaopai.model.bean;

/**
 * What to share: the item id, title, description, image and link.
 */
public class ShareBean {
    /**
     * Id of the shared item, kept as text even though TrendBaen ids are long.
     */
    private String threndId;
    private String title;
    private String desc;
    private String image;
    private String shareUrl;

    public String getThrendId() {
        return threndId;
    }

    public void setThrendId(String threndId) {
        this.threndId = threndId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
