/*
 * Holds one page of trend results: the PageCount, PageIndex, PageSize and Total counters and a
 * Result list of TrendBaen, each stored and returned as given.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class YPLocationTrendBean{


    /**
     * PageCount : 1
     * PageIndex : 1
     * PageSize : 10
     * Total : 8
     */

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;

    private List<TrendBaen> Result;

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

    public List<TrendBaen> getResult() {
        return Result;
    }

    public void setResult(List<TrendBaen> result) {
        Result = result;
    }
}
