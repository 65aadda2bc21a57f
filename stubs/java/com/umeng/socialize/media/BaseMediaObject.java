/*
 * Stand-in for UMeng share's media base: a url with a title, a description and a thumb.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
