/*
 * Holds the result of a check: a success flag, code, message and a list of typed point extras,
 * with the same fields as BaseBean except the id and token.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * 功能描述 : 检查资料
 */

public class CheckBean {

    private boolean Success;
    private int Code;
    private String Message;
    private List<ExtrasBean> Extras;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<ExtrasBean> getExtras() {
        return Extras;
    }

    public void setExtras(List<ExtrasBean> extras) {
        Extras = extras;
    }

    /**
     * Unlike the version in BaseBean, this ExtrasBean has no no-argument constructor, and as a
     * non-static inner class each instance needs an enclosing CheckBean.
     */
    public class ExtrasBean {
        private String Type;
        private int Points;

        public ExtrasBean(String type, int points) {
            Type = type;
            Points = points;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int points) {
            Points = points;
        }
    }
}
