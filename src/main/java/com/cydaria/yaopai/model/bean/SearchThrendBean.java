/*
 * Wraps a Result list of TrendBaen items, which stays null until setResult stores it.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class SearchThrendBean {
    private List<TrendBaen> Result;

    public List<TrendBaen> getResult() {
        return Result;
    }

    public void setResult(List<TrendBaen> result) {
        this.Result = result;
    }


}
