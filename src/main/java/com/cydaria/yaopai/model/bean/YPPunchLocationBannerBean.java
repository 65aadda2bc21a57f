/*
 * Holds one banner image as a URL with an integer width and height plus an untyped Extras list,
 * each read and written through plain accessors.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class YPPunchLocationBannerBean {

    private String uRL;
    private int img_W;
    private int img_H;
    /**
     * Because this is a wildcard list, getExtras yields Object elements, and nothing but null can
     * be added through it.
     */
    private List<?> Extras;

    public String getURL() {
        return uRL;
    }

    public void setURL(String URL) {
        this.uRL = URL;
    }

    public int getImg_W() {
        return img_W;
    }

    public void setImg_W(int Img_W) {
        this.img_W = Img_W;
    }

    public int getImg_H() {
        return img_H;
    }

    public void setImg_H(int Img_H) {
        this.img_H = Img_H;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> Extras) {
        this.Extras = Extras;
    }

}
