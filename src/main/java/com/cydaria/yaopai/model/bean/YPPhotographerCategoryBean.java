/*
 * Carries one String Result, which getResult returns unchanged after setResult.
 */
package com.cydaria.yaopai.model.bean;

public class YPPhotographerCategoryBean {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
