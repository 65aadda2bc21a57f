package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.TrendBaen;

/**
 * Description: 动态详情上得一些操作
 * <p/>
 */

public interface YPTrendDetailView extends IView {

    /**
     * 访问成功设置数据_由model层调用
     *
     * @param trendInfo
     */
    void setDataFromNet(TrendBaen trendInfo);


}
