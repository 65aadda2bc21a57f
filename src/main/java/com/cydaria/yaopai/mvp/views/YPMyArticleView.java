/*
 * Adds to IView one callback that receives the user's articles as ArticleBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.ArticleBean;

import java.util.ArrayList;

/**
 * description:我的文章回调
 */

public interface YPMyArticleView extends IView {

    void setDataFromNet(ArrayList<ArticleBean.ResultBean> resultBeen);
}
