/*
 * Carries one btnIndex int; the field is public as well as exposed by a getter and setter, so it
 * can be changed directly.
 */
package com.cydaria.yaopai.model.eventbus;

public class MoreTrend {
    public int btnIndex;

    public int getBtnIndex() {
        return btnIndex;
    }

    public void setBtnIndex(int btnIndex) {
        this.btnIndex = btnIndex;
    }

    public MoreTrend(int btnIndex ){
        this.btnIndex = btnIndex;
    }

}
