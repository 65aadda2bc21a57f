/*
 * IView callback that receives recommended users as a list of UserBean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.UserBean;

import java.util.List;

public interface YPUserSearchView extends IView {
    void setRecommendUsers(List<UserBean> datas);
}
