package com.cydaria.yaopai.model.bean;

/**
 * A trend row in the form the share and picture-wall code take: a ThrendBeans.ResultBean, and so
 * also a TrendBaen. Rows are copied into it by name through JSON.
 */
public class YpRecommBaen extends ThrendBeans.ResultBean {
}
