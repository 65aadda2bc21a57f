/*
 * Searches articles through Article.Search in two ways. One is a paged list optionally narrowed by
 * user id and tag names; the other is a fixed first page narrowed by advertisement tag names. Both
 * request the same field list with a page size of 10. Both deliver bean.Result to the same view
 * callback, setDataFromNet, and nothing marks which search produced a result.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPMyArticleView;

import java.util.HashMap;
import java.util.Map;

public class YPMyArticlePresenter extends BasePresenter<YPMyArticleView> {
    public YPMyArticlePresenter(YPMyArticleView mvpView) {
        super(mvpView);
    }

    public void getDataFromNet(int pageIndex, String userId, String tagNames){
        Map<String, Object> map = new HashMap<>();
        map.put("api","Article.Search");
        map.put("fields","Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id,Tags.Name");
        map.put("pageIndex",pageIndex);
        map.put("pageSize",10);
        // Empty or null filters are left out rather than sent, so with both empty only the fields
        // and paging values go out.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId",userId);
        }
        if (!TextUtils.isEmpty(tagNames)) {
            map.put("tagNames",tagNames);
        }

        Model.getObservable(Model.getServer().getArticleSearch(map),new CustomObserver<ArticleBean>(getMvpView()) {
            @Override
            public void onNext(ArticleBean bean) {
                getMvpView().setDataFromNet(bean.Result);
            }
        });
    }

    /**
     * Always requests page 1 with no paging parameter, so later pages of these articles cannot be
     * reached through this method.
     */
    public void getBannerArticle(String advertisementTagNames){
        Map<String, Object> map = new HashMap<>();
        map.put("api","Article.Search");
        map.put("fields","Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id,Tags.Name");
        map.put("pageIndex",1);
        map.put("pageSize",10);
        if (!TextUtils.isEmpty(advertisementTagNames)) {
            map.put("advertisementTagNames",advertisementTagNames);
        }
        Model.getObservable(Model.getServer().getArticleSearch(map),new CustomObserver<ArticleBean>(getMvpView()) {
            @Override
            public void onNext(ArticleBean bean) {
                // Shares setDataFromNet with getDataFromNet, so if both searches run at once the
                // view receives two results in arrival order.
                getMvpView().setDataFromNet(bean.Result);
            }
        });
    }
}
