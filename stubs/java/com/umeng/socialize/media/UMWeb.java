/*
 * Stand-in for UMeng share's UMWeb: a link with a title, a description and a thumb.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        this.url = url;
    }
}
