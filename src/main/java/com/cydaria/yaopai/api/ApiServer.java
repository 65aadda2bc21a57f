/*
 * Declares the app's backend calls as a Retrofit interface, so each method turns its arguments
 * into an HTTP request and its response JSON into a model bean, wrapped in an RxJava 2 Observable.
 * Nearly every method posts a form-encoded map to the base URL itself, so the same URL serves many
 * operations and only the caller-built map differs between them. A few use other shapes: one GET
 * to a caller-given URL, two raw JSON bodies, and two calls that pass only an "api" query
 * parameter. Nothing is sent until the Observable is subscribed, and each new subscription sends
 * the request again.
 */
package com.cydaria.yaopai.api;

import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.YBDetailBean;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.CollectTrendBean;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.ConnentMessBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.LikeMessBean;
import com.cydaria.yaopai.model.bean.MissionBean;
import com.cydaria.yaopai.model.bean.SearchThrendBean;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.SeriesDetailBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.model.bean.ThrendBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TrendThrendBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserBeans;
import com.cydaria.yaopai.model.bean.UserIdsBean;
import com.cydaria.yaopai.model.bean.YPAliPayBean;
import com.cydaria.yaopai.model.bean.YPCityInfoBean;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.model.bean.YPLocationTrendBean;
import com.cydaria.yaopai.model.bean.YPLocationUserBean;
import com.cydaria.yaopai.model.bean.YPPhotographerCategoryBean;
import com.cydaria.yaopai.model.bean.YPPunchLocationBannerBean;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.model.bean.YPQiNiuBean;
import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;
import com.cydaria.yaopai.model.bean.YPRecommendUserArticleIdsBean;
import com.cydaria.yaopai.model.bean.YPRecommendUserIdsBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.bean.YPTrendLocationStatisticsBean;
import com.cydaria.yaopai.model.bean.YPTutorialTagBean;
import com.cydaria.yaopai.model.bean.YPWechatPayBean;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * DESC: 接口请求
 */
public interface ApiServer {

    @FormUrlEncoded
    @POST(".")
    Observable<TrendBaen> getTrend(@FieldMap Map<String, Object> body);

    /**
     * getCollect and giveLike both parse into CheckBean, so any change to that bean's fields must
     * still fit both responses.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CheckBean> getCollect(@FieldMap Map<String, Object> body);

    /**
     * It sends a state-changing POST on every subscription, so re-subscribing, for example through
     * retry(), sends the like again.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CheckBean> giveLike(@FieldMap Map<String, Object> body);

    /**
     * A non-2xx reply reaches the subscriber as an error rather than a StateBean, so the bean only
     * carries the server's status on 2xx replies.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> TrendUnLike(@FieldMap Map<String, Object> body);

    @GET
    Observable<YPQiNiuBean> getImageInfo(@Url String url);

    /**
     * The comment list comes back wrapped in CommentListBean. trendCommentSearch further down
     * parses into the same type.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommentListBean> getCommentListData(@FieldMap Map<String, Object> body);

    /**
     * Parses straight into the nested ResultBean, so here the server's top-level JSON must have
     * the shape of the inner type, unlike getCommentListData.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommentListBean.ResultBean> getCommentListDataAdd(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<ThrendBeans> getThrendUser(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TrendTagBean> getTrendData(@FieldMap Map<String, Object> body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST(".")
    Observable<BaseBean> getReleaseAction(@Body RequestBody requestBody);

    /**
     * The leading "/" makes this path absolute, so any path in the base URL is dropped and only
     * scheme and host are kept. JsonElement leaves all parsing of the combined reply to the
     * caller.
     */
    @Headers("Content-type:application/json")
    @POST("/ApplicationApi/Multi")
    Observable<JsonElement> polymerizationData(@Body RequestBody requestBody);

    /**
     * A List return type needs a top-level JSON array. A JSON object in reply fails conversion and
     * reaches the subscriber as an error.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<YBDetailBean>> UserPointsHistory(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<AccountBean> UserPointsStatistics(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> addTrend(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<ThrendBean> getAuthentication(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> TutorialSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> TutorialPaidHistorySearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<UserBean> getInviteCard(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> UserFollow(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<LikeMessBean> getLikeNotiface(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<UserBeans> getUserInfoBean(@FieldMap Map<String, Object> body);

    /**
     * getIdsList, trendFollowIds and getAllIdsList each expect a JSON array of strings, so numeric
     * ids must still convert to String.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<String>> getIdsList(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<String>> trendFollowIds(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<String>> getAllIdsList(@FieldMap Map<String, Object> body);

    /**
     * getRecommList, trendRecommend and trendSearch all yield a list of TrendBaen, so one adapter
     * can show any of their results.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<TrendBaen>> getRecommList(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<TrendBaen>> trendRecommend(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<TrendBaen>> trendSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<UserBean>> getUserInfo(@FieldMap Map<String, Object> body);

    /**
     * Unlike trendSearch, which returns a bare list, this wraps results in SearchThrendBean, so
     * callers read items through that bean.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<SearchThrendBean> getThrendSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<ArticleBean> getArticleSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TrendThrendBean> getTrendThrend(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<CollectTrendBean> trendFavoritedSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<UserBean> getUserBean(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<ConnentMessBean> getCommentMess(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> deleteComment(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<SeriesBean> seriesSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<SeriesDetailBean> seriesGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> submitComm(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> userUpdateInfo(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> selectAuthState(@FieldMap Map<String, Object> body);

    @POST(".")
    Observable<UserIdsBean> getUserIds(@Query("api") String api);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> trendShareWithFriends(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> getArticleTags(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BannerBean> cityBanner(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BannerBean> studyBanner(@FieldMap Map<String, Object> body);

    /**
     * Same form shape as cityBanner, but it expects a JSON array of BannerBean rather than one
     * object.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<BannerBean>> citySelectBanner(@FieldMap Map<String, Object> body);


    /**
     * Returns raw JsonElement, so the caller must check the reply's structure itself before
     * reading fields.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<JsonElement> trend_GenerateCombinedCard(@FieldMap Map<String, Object> body);

    /**
     * storageToken sends a form map and parses into StateBean, while Storage_Token sends only the
     * "api" query and parses into BaseBean. Callers must pick the one whose inputs and result type
     * they need.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> storageToken(@FieldMap Map<String, Object> body);

    /**
     * Like getUserIds, it posts an empty body and carries the "api" value in the query string.
     */
    @POST(".")
    Observable<BaseBean> Storage_Token(@Query("api") String api);

    /**
     * Many later calls also parse into TutorialBean, so that bean must hold fields for all of
     * their replies. Fields missing from a given reply are left at their defaults by the
     * converter.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> paidHistoryGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> historyGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> tutorialGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> tutorialReviewSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> userWithdrawGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> userFundsHistory(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> userFollowerSearch(@FieldMap Map<String, Object> body);

    /**
     * Only BaseBean is parsed here, so any data the server returns beyond BaseBean's fields is
     * dropped.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> ReceivePointsMission(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<MissionBean> missionAll(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> appStartupSlideGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> orderPointsPay(@FieldMap Map<String, Object> body);

    /**
     * aliPayToken and weChatPayToken take the same kind of map and differ only in the bean the
     * reply is parsed into.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPAliPayBean> aliPayToken(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPWechatPayBean> weChatPayToken(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> tutorialPaidHistoryInsert(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BannerBean> appHomeSlideGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<HomeBanner> locationHotCityGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TagBean> tutorialTagBannerGet(@FieldMap Map<String, Object> body);

    /**
     * Expects a JSON array, while tutorialTagBannerGet just above returns a single TagBean object.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<YPTutorialTagBean>> tutorialTagBannerSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> trendReviewInsert(@FieldMap Map<String, Object> body);

    /**
     * trendLocationSearch, searchLocationTrend and trendVlogSearch all parse into
     * YPLocationTrendBean, so that bean's shape must suit all three replies.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPLocationTrendBean> trendLocationSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPSearchLocationBean> searchLocation(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPPunchTrendPictureBean> locationPic(@FieldMap Map<String, Object> body);

    /**
     * Parses into YPSearchLocationBean.ResultBean, the inner type used by searchLocation, so the
     * top-level reply must match that element type.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPSearchLocationBean.ResultBean> trendLocation(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> locationUpdate(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<YPCityInfoBean>> locationCategoryCityGet(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TrendTagBean> trendTagSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPLocationTrendBean> searchLocationTrend(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPPhotographerCategoryBean> categoryGetPhotographer(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<YPLocationCategorySearchBean>> locationCategorySearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPLocationTrendBean> trendVlogSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> locationInsert(@FieldMap Map<String, Object> body);

    /**
     * locationNear returns a JSON array of that same ResultBean, so its items share one type with
     * trendLocation's single result.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<List<YPSearchLocationBean.ResultBean>> locationNear(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPLocationUserBean> locationUser(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPTrendLocationStatisticsBean> trendLocationStatistics(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> locationRatingInsert(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<List<YPPunchLocationBannerBean>> trendBannerLocation(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<TutorialBean> tutorialReviewInsert(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> tutorialReviewCheck(@FieldMap Map<String, Object> body);

    /**
     * recommendUserIds and recommendArticleUserIds post the same kind of map but parse into
     * separate beans, so their reply shapes can differ.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPRecommendUserIdsBean> recommendUserIds(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPRecommendUserArticleIdsBean> recommendArticleUserIds(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<CommentListBean> trendCommentSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> trendCommentInsert(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> trendCommentLike(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<YPRecommendPhotographerBean> getRecommendPhotographer(@FieldMap Map<String, Object> body);

    /**
     * The seriesOrder calls below share this same endpoint. Search returns
     * YPSeriesOrderSearchBean, while cancel, place, accept, delivery, completion, delete and
     * refund calls return only a StateBean.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPSeriesOrderSearchBean> seriesOrderSearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesOrderCancel(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesOrderPlace(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesOrderAccept(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesOrderDelivery(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesShootCompleted(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesOrderDelete(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesRefundApply(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> seriesRefundApplyCancel(@FieldMap Map<String, Object> body);

    /**
     * Parses one order straight into the nested ResultBean that seriesOrderSearch wraps in a list,
     * so order views can use either source.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<YPSeriesOrderSearchBean.ResultBean> seriesOrder(@FieldMap Map<String, Object> body);

    /**
     * Returns only StateBean, so any data in the reply beyond its fields is not kept.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> eriesOrdersPhoneNo(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> liveAuthState(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> livePhotographer(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> userBindPhoneNo(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> photographerAuthState(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> photographerAuthentication(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<ThrendBean> photographerAuthCondition(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> selectPhotographer(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> registerPhotographer(@FieldMap Map<String, Object> body);

    /**
     * The register, code, verify, login and token calls from here down all return StateBean. Any
     * value the caller needs must be a field of that bean, or it is lost in parsing.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> register(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> phoneNoCodeVerify(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> registerGetCode(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> loginGetCode(@FieldMap Map<String, Object> body);

    /**
     * Like every call here, a failed refresh arrives as a network or HTTP error, or as a status
     * inside the StateBean. Callers must handle both.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> refreshToken(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> login(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> realNameApply(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> realNameVerify(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> userCheckPhoneNo(@FieldMap Map<String, Object> body);

    /**
     * Parses only into BaseBean, so the caller learns the outcome but gets no detail beyond
     * BaseBean's fields.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<BaseBean> upAuthPhotoGrapler(@FieldMap Map<String, Object> body);

    /**
     * Uses the same form-encoded pattern as the rest. The map alone tells the server what to act
     * on.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<StateBean> tutorialFollow(@FieldMap Map<String, Object> body);
}
