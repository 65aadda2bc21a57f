/*
 * One title plus its list of YPSeriesDetailPicBean pictures; both are null until set, and getPic
 * returns the stored list rather than a copy.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * One titled group of sample pictures of a series, parsed from the SamplesShow JSON string.
 */
public class YPSeriesDetailSampleShowBean {

    private String title;
    private List<YPSeriesDetailPicBean> pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<YPSeriesDetailPicBean> getPic() {
        return pic;
    }

    public void setPic(List<YPSeriesDetailPicBean> pic) {
        this.pic = pic;
    }
}
