/*
 * Calls the presenters the way the screens do, against the backend rule. Each test hands a
 * presenter a Recorder's view and reads the result with await, giving the name of the view
 * callback it expects. signIn saves the returned token in SPUtils, and every later request runs as
 * whoever signed in last. publish() writes a trend directly through Model's server interface.
 */
package com.cydaria.yaopai.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydaria.yaopai.Backend;
import com.cydaria.yaopai.Backend.Recorder;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLoginWithPhoneNoView;
import com.cydaria.yaopai.mvp.views.YPOrderPayView;
import com.cydaria.yaopai.mvp.views.YPPersonalHomepageView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderPlaceView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderSearchView;
import com.cydaria.yaopai.mvp.views.YPTrendAllRecommendIdView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendSearchView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The presenters as the screens call them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendPresenterTest {

    @Rule
    public final Backend backend = new Backend();

    /** Signs in as the login screen does and answers the new user's id. */
    private long signIn(String phoneNo) throws Exception {
        Recorder<YPLoginWithPhoneNoView> login = new Recorder<>(YPLoginWithPhoneNoView.class);
        new YPLoginWithPhoneNoPresenter(login.view).getLogin(phoneNo, "0000");
        String token = login.await("setLogin");
        SPUtils.save("token", token);
        return backend.server.store.userOf(token);
    }

    /** Publishes a trend as the upload service does. */
    private String publish(String description) {
        Map<String, Object> trend = new HashMap<>();
        trend.put("api", "Trend.Insert");
        trend.put("description", description);
        trend.put("contentType", "Photo");
        trend.put("content", "[{\"URL\":\"http://127.0.0.1/a.jpg\"}]");
        // Blocks on the first emission and returns the new trend's id.
        return Model.getServer().getReleaseAction(Model.getRequestBody(trend)).blockingFirst().getId();
    }

    @Test
    public void publishedTrendIsInTheHomeFeedAndItsDetail() throws Exception {
        signIn("13800000001");
        String id = publish("Sunset at the pier");

        Recorder<YPTrendAllRecommendIdView> ids = new Recorder<>(YPTrendAllRecommendIdView.class);
        new YPTrendAllRecommendIdPresenter(ids.view).getAllRecommendId();
        List<String> feedIds = ids.await("setAllRecommendIds");
        // The feed holds only the trend just published, since each test starts with an empty
        // backend.
        assertEquals(Arrays.asList(id), feedIds);

        Recorder<YPTrendSearchView> search = new Recorder<>(YPTrendSearchView.class);
        // The search takes the feed's ids joined by commas.
        new YPTrendSearchPresenter(search.view).getTrendSearch(String.join(",", feedIds));
        List<TrendBaen> feed = search.await("setTrendSearchFromNet");
        assertEquals("Sunset at the pier", feed.get(0).getDescription());
        // The expected default nickname ends with the phone number's last four digits, 0001.
        assertEquals("用户0001", feed.get(0).getUser().getNickname());

        Recorder<YPTrendDetailView> detail = new Recorder<>(YPTrendDetailView.class);
        new YPTrendDetailPresenter(detail.view).getDataFromNet(id);
        TrendBaen trend = detail.await("setDataFromNet");
        assertEquals(Long.parseLong(id), trend.getId());
        assertEquals("Photo", trend.getContentType());
    }

    @Test
    public void commentIsListedUnderItsTrendAndDeleted() throws Exception {
        signIn("13800000002");
        String trendId = publish("Morning fog");
        Recorder<YPTrendCommentInsertView> insert = new Recorder<>(YPTrendCommentInsertView.class);
        YPTrendCommentInsertPresenter comments = new YPTrendCommentInsertPresenter(insert.view);
        comments.trendCommentInsert(trendId, "Lovely light");
        StateBean inserted = insert.await("setCommentInsertData");

        Recorder<YPTrendCommentView> list = new Recorder<>(YPTrendCommentView.class);
        YPTrendCommentPresenter search = new YPTrendCommentPresenter(list.view);
        search.getDataTrendComment(1, trendId);
        CommentListBean listed = list.await("getTrendCommentList");
        assertEquals(1, listed.getTotal());
        assertEquals("Lovely light", listed.getResult().get(0).getContent());
        // The id returned by the insert is the one listed under the trend.
        assertEquals(Long.parseLong(inserted.Id), listed.getResult().get(0).getId());

        comments.trendCommentDelete(inserted.Id);
        insert.await("setCommentDeleteData");
        search.getDataTrendComment(1, trendId);
        // The explicit type witness is needed because await's result is used directly, with no
        // target type to infer from.
        assertEquals(0, list.<CommentListBean>await("getTrendCommentList").getTotal());
    }

    @Test
    public void followThenUnfollowChangesFlagAndFollowers() throws Exception {
        // The first sign-in is the user to be followed. The second makes the follower the current
        // user.
        long other = signIn("13800000003");
        signIn("13800000004");
        Recorder<YPUserFollowView> follow = new Recorder<>(YPUserFollowView.class);
        Recorder<YPPersonalHomepageView> page = new Recorder<>(YPPersonalHomepageView.class);
        YPPersonalHomepagePresenter homepage = new YPPersonalHomepagePresenter(page.view);

        new YPUserFollowPresenter(follow.view).getUserFollow("User.Follow", String.valueOf(other));
        follow.await("userFollow");
        homepage.getDataFromNet(String.valueOf(other));
        UserBean followed = page.await("setDataFromNet");
        assertTrue(followed.Followed);
        // FollowersCount is compared as the string "1".
        assertEquals("1", followed.Statistic.FollowersCount);

        new YPUserFollowPresenter(follow.view).getUserFollow("User.Unfollow", String.valueOf(other));
        follow.await("userFollow");
        homepage.getDataFromNet(String.valueOf(other));
        UserBean unfollowed = page.await("setDataFromNet");
        assertFalse(unfollowed.Followed);
        assertEquals("0", unfollowed.Statistic.FollowersCount);
    }

    @Test
    public void placedSeriesOrderIsSearchedAndStaysUnpaid() throws Exception {
        JsonObject series = new JsonObject();
        series.addProperty("Name", "Wedding day");
        series.addProperty("Price", "1999.00");
        // The photographer signs in only so the series can carry their id. The next sign-in makes
        // the buyer current.
        series.addProperty("PhotographerId", signIn("13800000005"));
        String seriesId = backend.server.store.insert("Series", series).get("Id").getAsString();
        signIn("13800000006");

        Recorder<YPSeriesOrderPlaceView> place = new Recorder<>(YPSeriesOrderPlaceView.class);
        new YPSeriesOrderPlacePresenter(place.view).getSeriesOrderPlace(seriesId, "Li", "13800000006", null);
        String orderId = place.await("getOrderId");
        Recorder<YPOrderPayView> pay = new Recorder<>(YPOrderPayView.class);
        // Asking for a payment token does not pay the order, so the search still finds it waiting
        // for payment.
        new YPOrderPayPresenter(pay.view).getAliPayToken(orderId, false);
        pay.await("setAliPay");

        Recorder<YPSeriesOrderSearchView> orders = new Recorder<>(YPSeriesOrderSearchView.class);
        new YPSeriesOrderSearchPresenter(orders.view).getOrderList(1, "");
        List<YPSeriesOrderSearchBean.ResultBean> mine = orders.await("setOrderList");
        assertEquals(orderId, mine.get(0).getId());
        assertEquals("Wedding day", mine.get(0).getSeriesName());
        assertEquals("WaitingPayment", mine.get(0).getOrderState());
        assertFalse(mine.get(0).isPaid());
    }

    @Test
    public void unknownTrendAndMissingTokenReachTheViewsErrorCallbacks() throws Exception {
        Recorder<YPTrendDetailView> detail = new Recorder<>(YPTrendDetailView.class);
        new YPTrendDetailPresenter(detail.view).getDataFromNet("404");
        // An unknown id makes the presenter call onError, and the first value it passes is 404.
        assertEquals(Integer.valueOf(404), detail.await("onError"));

        Recorder<YPTrendCommentInsertView> insert = new Recorder<>(YPTrendCommentInsertView.class);
        // No one signed in during this test, so there is no token and the presenter routes to
        // onAgainLogin.
        new YPTrendCommentInsertPresenter(insert.view).trendCommentInsert("1", "no token");
        insert.await("onAgainLogin");
    }
}
