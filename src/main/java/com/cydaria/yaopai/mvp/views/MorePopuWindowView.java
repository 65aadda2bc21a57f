/*
 * Adds to IView three result callbacks, for uncollect, collect and delete, each passing a success
 * flag and an action type.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * description:更多弹窗View回调
 */

public interface MorePopuWindowView extends IView {
    void uncollectResult(boolean isSuccess, int actionType);
    void collectResult(boolean isSuccess, int actionType);
    void deleteResult(boolean isSuccess, int actionType);

}
