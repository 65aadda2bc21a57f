/*
 * Page wrapper whose Result rows are plain TrendBaen items, unlike ThrendBeans, whose rows are its
 * ResultBean subclass.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class TrendThrendBean {

    /**
     * Stays null until the response sets it, so readers must null-check before iterating.
     */
    private List<TrendBaen> Result;

    public List<TrendBaen> getResult() {
        return Result;
    }

    public void setResult(List<TrendBaen> result) {
        Result = result;
    }
}
