/*
 * Bundles a list of YPLiveTypeBean entries with a selectTag string, both public and settable. The
 * constructor keeps the caller's ArrayList reference rather than copying it, so adding or removing
 * entries in that list later also changes what getCheckTypes returns.
 */
package com.cydaria.yaopai.model.eventbus;

import com.cydaria.yaopai.model.bean.YPLiveTypeBean;

import java.util.ArrayList;

public class YPLiveSelectTypeEvent {
    public ArrayList<YPLiveTypeBean> checkTypes;
    public String selectTag;

    public YPLiveSelectTypeEvent(ArrayList<YPLiveTypeBean> ypLiveTypeBean, String selectTag) {
        this.checkTypes = ypLiveTypeBean;
        this.selectTag = selectTag;
    }

    public ArrayList<YPLiveTypeBean> getCheckTypes() {
        return checkTypes;
    }

    public void setCheckTypes(ArrayList<YPLiveTypeBean> checkTypes) {
        this.checkTypes = checkTypes;
    }

    public String getSelectTag() {
        return selectTag;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }
}
