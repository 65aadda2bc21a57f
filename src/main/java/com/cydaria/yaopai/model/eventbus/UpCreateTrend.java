/*
 * Pairs a TrendTagBean.ResultBean with an int position, both fixed by the constructor; the bean is
 * kept as the passed reference, so later changes to that object show through getResultBean.
 */
package com.cydaria.yaopai.model.eventbus;

import com.cydaria.yaopai.model.bean.TrendTagBean;

public class UpCreateTrend {

    private TrendTagBean.ResultBean mResultBean;
    private int position;

    public UpCreateTrend(TrendTagBean.ResultBean mResultBean, int position) {
        this.mResultBean = mResultBean;
        this.position = position;
    }

    public TrendTagBean.ResultBean getResultBean() {
        return mResultBean;
    }

    public int getPosition() {
        return position;
    }
}
