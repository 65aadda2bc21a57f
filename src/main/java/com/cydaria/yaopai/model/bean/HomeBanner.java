package com.cydaria.yaopai.model.bean;

/**
 * Home-page slides (also used for the hot-city list). Same shape as BannerBean, so
 * HomeBanner.ItemsBean is BannerBean.ItemsBean (Title, Content, Action, Image, Data).
 */
public class HomeBanner extends BannerBean {
}
