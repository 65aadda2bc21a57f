/*
 * Stand-in for UMeng share's UMVideo: a link with a title, a description and a thumb.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        this.url = url;
    }
}
