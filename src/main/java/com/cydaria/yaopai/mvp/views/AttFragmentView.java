/*
 * Adds to the IView hooks four callbacks that receive trend lists, string id lists, and a type
 * list delivered together with a user list in one call.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;

import java.util.List;

/**
 * description:关注界面View回调
 */

public interface AttFragmentView extends IView {
    void getListData(List<TrendBaen> trendBaens);
    void getAttentIdsList(List<String> typeList,List<UserBean> userBeanList);
    void courseUserIds(List<String> ids);
    void insterDataTop(List<TrendBaen> trendList);

}
