/*
 * Loads the home recommendation feed and hands the parsed results to a YpRecommFragmentView. Each
 * request is a map keyed by a server API name and is sent through Model's observable helper.
 * Several calls bundle more than one API map into one polymerizationData request, and the JSON
 * reply holds each result under the same key it was sent with. The ids path runs getRecommIdsList
 * or getNewIdsList, then getArticleAndtutor, then recommUser, and ends in the view's getData. The
 * "HomeRecommTime" preference links the calls: getRecommIdsList stamps it, getNewIdsList and
 * getNewIds use it as the createAtBegin bound, and getNewIds clears it after a successful load.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserIdsBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YpRecommFragmentView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class YpRecommFragmentPresent extends BasePresenter<YpRecommFragmentView> {
    ArticleBean articleBean = null;
    TutorialBean tutorialBean = null;
    List<String> ids = null;
    List<TrendBaen> trendBaens = null;
    UserIdsBean userIdsBean = new UserIdsBean();
    int tag = 0;
    public YpRecommFragmentPresent(YpRecommFragmentView mvpView) {
        super(mvpView);
    }

    /**
     * 推荐
     * 轮播
     */
    public void requestBannerSearch() {
        // The outer key of each sub-request must equal its inner "api" value, because onNext reads
        // each result back from the reply by that same key.
        Map<String, Object> banner = new HashMap<>();
        banner.put("api", "Advertisement.AppHomeSlideGet");
        String filter = "Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image";
        banner.put("fields", filter);
        Map<String, Object> params = new HashMap<>();
        params.put("Advertisement.AppHomeSlideGet", banner);
        //热门标签请求
        Map<String, Object> hotSearch = new HashMap<>();
        hotSearch.put("api", "TrendTag.Search");
        hotSearch.put("fields", "Id,Name,TrendCount,FollowCount,Followed,Popularity,Logo,Banner");
        hotSearch.put("pageIndex", 1);
        // Asks for the first 50 recommended tags in one page, with no paging beyond that.
        hotSearch.put("pageSize", 50);
        hotSearch.put("recommended", true);
        params.put("TrendTag.Search", hotSearch);
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(params)), new CustomObserver<JsonElement>(null) {
            @Override
            public void onNext(JsonElement jsonElement) {
                try {
                    String result = jsonElement.toString();
                    // JSONObject.getString throws JSONException when a key is absent, so if either
                    // section is missing the catch below runs and getBanner is never called.
                    JSONObject json = new JSONObject(result);
                    HomeBanner homeBanner = JSON.parseObject(json.getString("Advertisement.AppHomeSlideGet"), HomeBanner.class);
                    TrendTagBean trendTagBean = JSON.parseObject(json.getString("TrendTag.Search"), TrendTagBean.class);
                    getMvpView().getBanner(homeBanner, trendTagBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取idsList  全部
     */
    public void getRecommIdsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.SearchRecommendId");
        // Ordering is requested by home-recommended flag and by creation time, both descending.
        params.put("orderByHomeRecommended", "Descending");
        // The timestamp is saved when the request is built, not when the reply comes back. Later
        // refreshes therefore ask only for trends created from this moment on. The value is a
        // string of the form year-month-day hour:minute:second in the device's default time zone.
        SPUtils.save("HomeRecommTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("orderByCreatedAt", "Descending");
        Model.getObservable(Model.getServer().getIdsList(params), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> ids) {
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                // Starts the chain: getArticleAndtutor, then recommUser, then the view's getData.
                getArticleAndtutor(ids);
            }
        });
    }


    /**
     * 获取idsList 刷新
     */
    public void getNewIdsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.SearchRecommendId");
        // Without a stored time there is no lower bound to ask from, so the method falls back to
        // the full list. getRecommIdsList also stores a fresh time. This method never updates the
        // time itself, so repeated refreshes all use the same begin time.
        String time = SPUtils.getString("HomeRecommTime");
        if (!TextUtils.isEmpty(time)) {
            params.put("createAtBegin", time);
        } else {
            getRecommIdsList();
            return;
        }
        Model.getObservable(Model.getServer().getIdsList(params), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> ids) {
                // A null id list is replaced by an empty one before it is passed on.
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                getArticleAndtutor(ids);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * 查询上次刷新之后新推荐的动态
     */
    public void getNewIds() {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.SearchRecommendId");
        String time = SPUtils.getString("HomeRecommTime");
        // With no stored time, the view is told there is nothing new, and no request is sent.
        if (TextUtils.isEmpty(time)) {
            getMvpView().setNotNewData();
            return;
        }
        params.put("createAtBegin", time);
        Model.getObservable(Model.getServer().getIdsList(params), new CustomObserver<List<String>>(getMvpView()) {
            @Override
            public void onNext(List<String> ids) {
                // Joins the ids with commas, for example ["a","b","c"] becomes "a,b,c". Empty ids
                // at the start are dropped because the string is still empty when they are
                // reached.
                String idsList = "";
                for (int i = 0; i < ids.size(); i++) {
                    if (TextUtils.isEmpty(idsList)) {
                        idsList = ids.get(i);
                    } else {
                        idsList = idsList + "," + ids.get(i);
                    }
                }
                // An empty joined string means the server found no trends newer than the stored
                // time.
                if (TextUtils.isEmpty(idsList)) {
                    getMvpView().setNotNewData();
                    return;
                }
                Map<String, Object> trend = new HashMap<>();
                trend.put("api", "Trend.Search");
                String filter = "Id,Calls,Content,ContentType,Cover,Description,CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Role,User.Id,User.Followed,CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId";
                trend.put("fields", filter);
                // Here the ids go to the server as one comma-separated string, whereas
                // getRecommList sends them as a String array.
                trend.put("ids", idsList);
                trend.put("orderByPopularity", "Ascending");
                trend.put("orderByHomeRecommended", "Ascending");
                trend.put("orderByCreatedAt", "Ascending");
                Model.getObservable(Model.getServer().getRecommList(trend), new CustomObserver<List<TrendBaen>>(getMvpView()) {
                    @Override
                    public void onNext(List<TrendBaen> trendBaens) {
                        // Clearing the time means the next getNewIds reports no new data, and
                        // getNewIdsList falls back to the full list, until getRecommIdsList stamps
                        // a new time.
                        SPUtils.save("HomeRecommTime", "");
                        getMvpView().getNewRecommData(trendBaens);
                    }
                });
            }
        });
    }


    /**
     * 获取精品文章与精品课程
     */
    public void getArticleAndtutor(List<String> ids) {
        //精品文章
        Map<String, Object> article = new HashMap<>();
        // Only the Id field and a page of 2 are requested here; the full article and tutorial
        // fields are fetched later by getRecommList.
        article.put("api", "Article.Search");
        article.put("fields", "Id");
        article.put("pageIndex", 1);
        article.put("pageSize", 2);
        // Articles are filtered by advertisementTagNames while tutorials use tagNames, each with a
        // single tag.
        article.put("advertisementTagNames", new String[]{"精品文章"});
        //精品课程
        Map<String, Object> tutorial = new HashMap<>();
        tutorial.put("api", "Tutorial.Search");
        tutorial.put("fields", "Id");
        tutorial.put("pageIndex", 1);
        tutorial.put("pageSize", 2);
        tutorial.put("tagNames", new String[]{"精品课程"});
        Map<String, Object> params = new HashMap<>();
        params.put("Article.Search", article);
        params.put("Tutorial.Search", tutorial);
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(params)), new CustomObserver<JsonElement>(getMvpView()) {
            @Override
            public void onNext(JsonElement jsonElement) {
                String result = jsonElement.toString();
                Logutils.I("文章课程：" + result);
                try {
                    // A missing key throws JSONException here, which ends the chain, so recommUser
                    // and the view's getData are not reached.
                    JSONObject json = new JSONObject(result);
                    Gson gson = new Gson();
                    // Gson is used for these two beans, while fastjson parses the beans elsewhere
                    // in this class.
                    ArticleBean articleBean = gson.fromJson(json.getString("Article.Search"), ArticleBean.class);
                    TutorialBean tutorialBean = gson.fromJson(json.getString("Tutorial.Search"), TutorialBean.class);
                    recommUser(ids, articleBean, tutorialBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 推荐人物  文章和课程的用户
     */
    private void recommUser(List<String> ids, ArticleBean articleBean, TutorialBean tutorialBean) {
        // The userIdsBean and tag fields are reset on each call, before the request is sent.
        userIdsBean = new UserIdsBean();
        tag = 0;
        Map<String, Object> article = new HashMap<>();
        article.put("api", "Advertisement.HomeArticleUserGet");
        Map<String, Object> tutorial = new HashMap<>();
        tutorial.put("api", "Advertisement.HomeTutorialUserGet");
        Map<String, Object> params = new HashMap<>();
        params.put("Advertisement.HomeArticleUserGet", article);
        params.put("Advertisement.HomeTutorialUserGet", tutorial);
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(params)), new CustomObserver<JsonElement>(getMvpView()) {
            @Override
            public void onNext(JsonElement jsonElement) {
                String result = jsonElement.toString();
                try {
                    JSONObject json = new JSONObject(result);
                    Gson gson = new Gson();
                    // Both user-id lists are parsed with fastjson from their own keys in the
                    // combined reply.
                    UserIdsBean articleUser = JSON.parseObject(json.getString("Advertisement.HomeArticleUserGet"), UserIdsBean.class);
                    UserIdsBean tutorialUser = JSON.parseObject(json.getString("Advertisement.HomeTutorialUserGet"), UserIdsBean.class);
                    List<String> idss = new ArrayList<>();
                    idss.addAll(articleUser.getIds());
                    idss.addAll(tutorialUser.getIds());
                    Collections.shuffle(idss);
                    // The view receives the trend ids and both beans exactly as they came into
                    // recommUser. Only the article users' bean is then passed to getArticUser.
                    getMvpView().getData(ids, articleBean, tutorialBean);
                    getMvpView().getArticUser(articleUser);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取推荐的idsList与推荐的   文章与课程的list合并一个list然后打乱顺序
     */
    @SuppressLint("CheckResult")
    public void getRecommList(String ids, int artSizer, int tutSizer, int sizer) {
        // Loading is hidden in both onNext and onError. In onNext it happens before parsing, so it
        // is hidden even when parsing throws.
        getMvpView().showLoading();
        Map<String, Object> trend = new HashMap<>();
        trend.put("api", "Trend.Search");
        String filter = "Id,Calls,Content,ContentType,Cover,Description,CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role,CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId";
        trend.put("fields", filter);
        // The comma string is split into an array. For an empty string the trend map is still
        // built, but it is left out of the request below.
        trend.put("ids", ids.split(","));
        trend.put("orderByPopularity", "Ascending");
        trend.put("orderByHomeRecommended", "Ascending");
        trend.put("orderByCreatedAt", "Ascending");
        Map<String, Object> article = new HashMap<>();
        article.put("api", "Article.Search");
        String filter02 = "Id,Title,Cover,Liked,Favorited,CommentDisabled,CommentsCount,ViewsCount,FavoritesCount,LikesCount,CreatedAt,FavoritesCount,User.Id,User.Avatar,User.Nickname";
        article.put("fields", filter02);
        // The sizer argument is the page index for both the article and the tutorial searches, and
        // page 1 gets special layout below.
        article.put("pageIndex", sizer);
        article.put("advertisementTagNames", new String[]{"精品文章"});
        article.put("orderByViewsCount", "Descending");
        // The article page size is capped at 50; for example 80 becomes 50 and 10 stays 10. Zero
        // and negative values pass through unchanged.
        int mrtSize = artSizer;
        if (mrtSize > 50) {
            mrtSize = 50;
        }
        article.put("pageSize", mrtSize);
        Map<String, Object> tutorial = new HashMap<>();
        tutorial.put("api", "Tutorial.Search");
        String filter03 = "Id,Title,SubTitle,SalesCount,Price,Cover,Description,Price,Liked,LikesCount,Favorited,Delisting,FavoritesCount,CreatedAt,User.Nickname,User.Id,User.Avatar";
        tutorial.put("fields", filter03);
        tutorial.put("pageIndex", sizer);
        tutorial.put("tagNames", new String[]{"精品课程"});
        article.put("orderByViewsCount", "Descending");
        // The tutorial page size gets the same cap of 50 as the article page size.
        int tutSize = tutSizer;
        if (tutSize > 50) {
            tutSize = 50;
        }
        tutorial.put("pageSize", tutSize);
        Map<String, Object> params = new HashMap<>();
        // With no ids the reply has no "Trend.Search" key, and onNext then leaves the trend list
        // empty instead of reading it.
        if (!TextUtils.isEmpty(ids)) {
            params.put("Trend.Search", trend);
        }
        params.put("Article.Search", article);
        params.put("Tutorial.Search", tutorial);
        Logutils.I("请求：" + JSON.toJSONString(params));
        // This observer gets null rather than the view, so loading state is handled explicitly in
        // onNext and onError.
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(params)), new CustomObserver<JsonElement>(null) {
            @Override
            public void onNext(JsonElement jsonElement) {
                getMvpView().hideLoading();
                String result = jsonElement.toString();
                try {
                    List<Object> obj = new ArrayList<>();
                    JSONObject json = new JSONObject(result);
                    Gson gson = new Gson();
                    ArticleBean articleBean = gson.fromJson(json.getString("Article.Search"), ArticleBean.class);
                    TutorialBean tutorialBean = gson.fromJson(json.getString("Tutorial.Search"), TutorialBean.class);
                    List<TrendBaen> trendBaens = new ArrayList<>();
                    if (!TextUtils.isEmpty(ids)) {
                        trendBaens = JSON.parseArray(json.getString("Trend.Search"), TrendBaen.class);
                    }
                    // On the first page with at least one trend, a fixed header comes first: one
                    // random trend, then the first tutorial, then the first article. Each header
                    // item is removed from its list so it does not appear twice. For example, 5
                    // trends, 3 tutorials and 2 articles give 3 header items followed by 7
                    // shuffled items (4 trends, 1 article, 2 tutorials).
                    if (sizer == 1 && trendBaens.size() > 0) {
                        // nextInt(size) returns an index from 0 to size - 1, which is in range
                        // because size was checked to be above zero.
                        int r = new Random().nextInt(trendBaens.size());
                        List<Object> objData = new ArrayList<>();
                        if (trendBaens != null) {
                            objData.add(trendBaens.get(r));
                            trendBaens.remove(r);
                            if (tutorialBean.Result != null && tutorialBean.Result.size() > 0) {
                                objData.add(tutorialBean.Result.get(0));
                                tutorialBean.Result.remove(0);
                            }
                            if (articleBean.Result != null && articleBean.Result.size() > 0) {
                                objData.add(articleBean.Result.get(0));
                                articleBean.Result.remove(0);
                            }
                            // The order in which the remaining lists are added does not matter,
                            // since they are shuffled right after.
                            obj.addAll(trendBaens);
                            if (articleBean.Result != null) {
                                obj.addAll(articleBean.Result);
                            }
                            if (tutorialBean.Result != null) {
                                obj.addAll(tutorialBean.Result);
                            }
                            Collections.shuffle(obj);
                            objData.addAll(obj);
                            getMvpView().getRecommData(objData);
                        }
                    } else {

                        // Later pages, or a first page with no trends, get no header; trends,
                        // articles and tutorials are all mixed in one shuffled list.
                        if (trendBaens != null) {
                            obj.addAll(trendBaens);
                        }
                        if (articleBean.Result != null) {
                            obj.addAll(articleBean.Result);
                        }
                        if (tutorialBean.Result != null) {
                            obj.addAll(tutorialBean.Result);
                        }
                        Collections.shuffle(obj);
                        // The view receives a List<Object> mixing TrendBaen entries with the
                        // Result entries of the article and tutorial beans.
                        getMvpView().getRecommData(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Loading is hidden after the superclass handles the error, so the indicator does
                // not stay on when the request fails.
                getMvpView().hideLoading();
            }
        });
    }

    /**
     * 获取点击用户的数据列表
     */
    public void getRecommPhotoUser(List<String> list) {
        String filter = "Id,Avatar,Followed,Nickname,PersonalStatus,Role";
        String userId = "";
        // Joins the user ids with commas in the same way as getNewIds. An empty list sends an
        // empty ids value.
        for (String id : list) {
            if (TextUtils.isEmpty(userId)) {
                userId = id;
            } else {
                userId = userId + "," + id;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.Search");
        params.put("fields", filter);
        params.put("ids", userId);
        Model.getObservable(Model.getServer().getUserInfo(params), new CustomObserver<List<UserBean>>(getMvpView()) {
            @Override
            public void onNext(List<UserBean> list) {
                // The users come back in the order the server returns them, which may differ from
                // the order of the ids sent.
                getMvpView().getUserInfo(list);
            }
        });
    }

}
