/*
 * Stand-in for UMeng share's ShareAction (UMeng share is not served). It does not reach the
 * share platforms: share() and open() hand the text, title and link to the system share sheet,
 * then tell the listener the share started and was handed on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 分享面板：交给系统的分享菜单，平台取 setDisplayList 的第一个。
     */
    public void open() {
        if (platform == null && displayList != null && displayList.length > 0) {
            platform = displayList[0];
        }
        share();
    }

    public void share() {
        StringBuilder content = new StringBuilder();
        if (text != null) {
            content.append(text);
        }
        if (media != null) {
            for (String part : new String[]{media.getTitle(), media.getDescription(), media.toUrl()}) {
                if (part != null && content.indexOf(part) < 0) {
                    content.append(content.length() > 0 ? "\n" : "").append(part);
                }
            }
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.toString());
        activity.startActivity(Intent.createChooser(send, null));
        if (listener != null) {
            // onResult follows as soon as the chooser opens, whatever the user picks, and onError
            // or onCancel are never called, unlike UMeng's ShareAction, which reports the
            // platform's outcome.
            listener.onResult(platform);
        }
    }
}
