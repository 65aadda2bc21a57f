package com.cydaria.yaopai.model.bean;

/**
 * One page of the trends a user has favorited. The page has the same shape as ThrendBeans, so
 * CollectTrendBean.ResultBean (and its TagsBean, UserBean) are ThrendBeans' own.
 */
public class CollectTrendBean extends ThrendBeans {
}
