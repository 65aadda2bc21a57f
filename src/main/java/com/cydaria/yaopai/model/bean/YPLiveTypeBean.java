/*
 * A label plus a checked flag; the only constructor takes both, so there is no default state.
 */
package com.cydaria.yaopai.model.bean;

/**
 * A shooting type or scene label with its checked state in the live-photographer pickers.
 */
public class YPLiveTypeBean {

    private String type;
    private boolean check;

    public YPLiveTypeBean(String type, boolean check) {
        this.type = type;
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Changes only this item; any one-of-many rule across a list is the caller's job.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
