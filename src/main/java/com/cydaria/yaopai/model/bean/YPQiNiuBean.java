/*
 * Width and height in pixels as ints, both 0 until set, so a caller dividing one by the other must
 * guard against a zero height.
 */
package com.cydaria.yaopai.model.bean;

/**
 * Size of an image (here a video's cover frame) as returned by Qiniu's "imageInfo" query.
 */
public class YPQiNiuBean {

    private int width;
    private int height;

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
