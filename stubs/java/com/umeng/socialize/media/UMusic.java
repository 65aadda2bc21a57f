/*
 * Stand-in for UMeng share's UMusic: a music url and the page it opens.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return targetUrl;
    }
}
