/*
 * Adds to IView two payment callbacks: Alipay gets an order string, WeChat Pay gets a result bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPWechatPayBean;

public interface YPOrderPayView extends IView {

    void setAliPay(String order);
    void setWechatPay(YPWechatPayBean.ResultBean pay);
}
