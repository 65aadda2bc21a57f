/*
 * Serializable holder for one published photo's results: URLs, pixel sizes and a time string. Each
 * sits behind a getter and setter whose names differ in case from the field, so getURL reads uRL.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;

public class ReleaseResultBean implements Serializable {

    /**
     * 照片对应的发布结果
     */
    private String uRL;
    private String uRL_Cover;
    private int img_W;
    private int img_H;
    private String time;
    /**
     * The scaled size is stored apart from img_W and img_H; nothing here derives one pair from the
     * other or keeps the aspect ratio.
     */
    private int img_scalW;
    private int img_scalH;

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public String getURL_Cover() {
        return uRL_Cover;
    }

    public void setURL_Cover(String uRL_Cover) {
        this.uRL_Cover = uRL_Cover;
    }

    public int getImg_W() {
        return img_W;
    }

    public void setImg_W(int img_W) {
        this.img_W = img_W;
    }

    public int getImg_H() {
        return img_H;
    }

    public void setImg_H(int img_H) {
        this.img_H = img_H;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getImg_scalW() {
        return img_scalW;
    }

    public void setImg_scalW(int img_scalW) {
        this.img_scalW = img_scalW;
    }

    public int getImg_scalH() {
        return img_scalH;
    }

    public void setImg_scalH(int img_scalH) {
        this.img_scalH = img_scalH;
    }
}
