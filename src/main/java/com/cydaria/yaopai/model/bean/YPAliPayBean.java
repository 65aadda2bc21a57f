/*
 * Wraps a single String Result, which is returned exactly as it was set.
 */
package com.cydaria.yaopai.model.bean;

public class YPAliPayBean {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
