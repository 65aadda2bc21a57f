/*
 * Describes one playable item: a vvId, a title, a duration in whole seconds, a hasPreview flag and
 * a separate int preview. All five are given to the constructor and each can be replaced through
 * its setter.
 */
package com.cydaria.yaopai.model.eventbus;

public class YPTutorialItemPlayEvent {
    private String vvId;
    private String title;
    private boolean hasPreview;//是否已付费 小班发布时条件不是直播时 可以预览
    private int duration;//视频的时长 秒

    public String getVvId() {
        return vvId;
    }

    public void setVvId(String vvId) {
        this.vvId = vvId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPreview() {
        return hasPreview;
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The boolean hasPreview and the int preview arrive as separate arguments and are stored
     * independently; nothing here keeps them consistent with each other.
     */
    public YPTutorialItemPlayEvent(String vvId, String title, boolean hasPreview, int duration, int preview) {
        this.vvId = vvId;
        this.title = title;
        this.hasPreview = hasPreview;
        this.duration = duration;
        this.preview = preview;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    /**
     * Declared after the constructor and accessors that use it; Java permits this because the
     * order of fields within a class does not limit where methods can use them.
     */
    private int preview;

}
