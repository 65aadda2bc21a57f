/*
 * Stand-in for UMeng share's UMMin: a WeChat mini-program card (the url is the web page used where
 * the mini program cannot be opened, path the page in the mini program, userName its id).
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
