/*
 * Adds to IView four callbacks, each receiving a StateBean: auth, real-name verify, select and
 * live state.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.StateBean;

/**
 * Describe:卖片权限判断View回调
 */
public interface YPAuthStateView extends IView {

    void setAuthState(StateBean auth);
    void setRealNameVerify(StateBean realAuth);
    void setSelectState(StateBean select);
    void setLiveState(StateBean live);
}
