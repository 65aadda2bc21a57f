/*
 * Wraps a list of UserBean under Result, and the getter and setter pass the same list reference
 * through.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class UserBeans{

    private List<UserBean> Result;

    public List<UserBean> getResult() {
        return Result;
    }

    public void setResult(List<UserBean> result) {
        Result = result;
    }
}
