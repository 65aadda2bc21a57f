/*
 * Single-flag event whose boolean is fixed in the constructor and read through isSuccess.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：兴趣引导页，已选标签数是否足够（true时提交按钮可用）
 */
public class LeadEvent {
    private boolean isSuccess;

    public LeadEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
