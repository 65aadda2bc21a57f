/*
 * Holds one page of course tags, made of the paging counters and a Result list of ResultBean
 * entries. Each entry is an int id with an icon, a name and a URL string. Every accessor stores or
 * returns its field as it is.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class YPCourseTagListBean {


    /**
     * PageCount : 1
     * PageIndex : 1
     * PageSize : 20
     * Total : 16
     */

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;
    private List<ResultBean> Result;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * Static nested, so it can be created without an outer YPCourseTagListBean.
     */
    public static class ResultBean {
        private int Id;
        private String TagIcon;
        private String TagName;
        private String Url;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTagIcon() {
            return TagIcon;
        }

        public void setTagIcon(String tagIcon) {
            TagIcon = tagIcon;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String tagName) {
            TagName = tagName;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
