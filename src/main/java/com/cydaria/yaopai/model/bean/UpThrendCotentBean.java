/*
 * Holds one media entry: a URL, a cover URL, an integer width and height and a time string, each
 * stored and returned unchanged by its getter and setter.
 */
package com.cydaria.yaopai.model.bean;

public class UpThrendCotentBean {

    private String uRL;
    /**
     * Width and height are plain ints with no range check, and both read 0 until their setters
     * run.
     */
    private int img_W;
    private int img_H;
    private String time;
    private String uRL_Cover;

    public String getURL() {
        return uRL;
    }

    public void setURL(String URL) {
        this.uRL = URL;
    }

    public String getURL_Cover() {
        return uRL_Cover;
    }

    public void setURL_Cover(String URL_Cover) {
        this.uRL_Cover = URL_Cover;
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

    public String getTime() {
        return time;
    }

    public void setTime(String Time) {
        this.time = Time;
    }

}
