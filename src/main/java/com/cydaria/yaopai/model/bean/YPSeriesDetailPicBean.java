/*
 * One picture's url together with its width and height as ints, both 0 until set.
 */
package com.cydaria.yaopai.model.bean;

/**
 * One picture of a series detail (cover, sample, style or feature), parsed from a JSON array
 * string: its url and pixel size.
 */
public class YPSeriesDetailPicBean {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Dividing two int sizes truncates, e.g. 1080 / 720 gives 1, so cast to float first to get
     * 1.5.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
