/*
 * Runs the sign-in, homepage, order and mine-tab jobs end to end: each test seeds or reads the
 * per-test `Backend` store, drives the activities through the `Drive` helpers, and checks the
 * result in both the UI and the stored JSON records. Tests that need a signed-in user either save
 * a token from `store.newToken(3)` under `SPUtils` key "token" or call `backend.signIn`. Each
 * screen is reached through the one before it, and `Drive.next` picks up the activity the last
 * click started. Between steps, `Backend.await` gets a condition on the view or the store, so
 * later steps run only once the data they act on is there.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.myview.CacheDataManager;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.SetActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_FeedBack_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ReBindActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesOrderDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesOrderRefundActivity;
import com.cydaria.yaopai.view.ui.activity.YPTakePhotoOrderActivity;
import com.cydaria.yaopai.view.ui.activity.YPUserUpdateInfoActivity;
import com.cydaria.yaopai.view.ui.fragment.YPHomeFragment;
import com.cydaria.yaopai.view.ui.fragment.YPHomeRecommendFragment;
import com.cydaria.yaopai.view.ui.fragment.YPMineFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import stubserver.Store;

/** Sign-in, homepages, orders and the mine tab's jobs, clicked through from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class MineJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own `Backend`
     * built from the same data file, and store changes made by one test do not carry into the
     * next.
     */
    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Finds the `YPMineFragment` that `MainActivity` holds and returns its root view, so tests can
     * tap rows of the mine tab or find its views by id.
     */
    private static View mineView(MainActivity main) {
        return Drive.fragment(main, YPMineFragment.class).getView();
    }

    /**
     * Builds an order for series 1 bought by user 3 from seller 1, with `Payment` 599 matching
     * `SeriesPrice` "599.00" and `RefundState` "None". It inserts the order and returns the `Id`
     * the store gives it. The caller picks the `OrderState` and whether it is paid, which decides
     * the order's tab and what cancelling does.
     */
    private long order(String state, boolean paid) {
        JsonObject order = new JsonObject();
        order.addProperty("SeriesId", 1);
        order.addProperty("SeriesName", "城市漫游写真");
        order.addProperty("SeriesPrice", "599.00");
        order.addProperty("BuyerId", 3);
        order.addProperty("SellerId", 1);
        order.addProperty("ContactName", "小鹿");
        order.addProperty("ContactPhoneNo", "13800000003");
        order.addProperty("OrderState", state);
        order.addProperty("RefundState", "None");
        order.addProperty("Paid", paid);
        order.addProperty("Refunded", false);
        order.addProperty("Payment", 599);
        return backend.server.store.insert("SeriesOrder", order).get("Id").getAsLong();
    }

    @Test
    public void logInWithAPhoneNumber() throws Exception {
        MainActivity main = Drive.main();
        // The `rl_msg` view of the home fragment leads to the sign-in choice screen when no one is
        // signed in.
        Drive.click(Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.rl_msg));
        YPLoginSeleterActivity choose = Drive.next(YPLoginSeleterActivity.class).get();
        Drive.click(choose, R.id.rl_pwd);
        YPLoginActivity login = Drive.next(YPLoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        Drive.click(login, R.id.tv_get_code);
        // The code button's text comes to contain "s后" once the request is handled; the code is
        // typed only after that.
        Backend.await(() -> ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString().contains("s后"));
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        Drive.click(login, R.id.tv_login);
        // The token is saved under `SPUtils` "token" when the login succeeds, so a non-empty value
        // marks the end of the request.
        Backend.await(() -> !TextUtils.isEmpty(SPUtils.getString("token")));
        // The store must map the new token to user 3, the account the phone number 13800000003
        // belongs to in the data file.
        assertEquals(Long.valueOf(3), backend.server.store.userOf(SPUtils.getString("token")));
        Drive.next(MainActivity.class).get();
    }

    @Test
    public void followFromAHomepage() throws Exception {
        // `signIn` returns the signed-in user's id, which later must show up in user 1's follower
        // list.
        long me = backend.signIn("读者");
        MainActivity main = Drive.main();
        RecyclerView feed = Drive.fragment(main, YPHomeRecommendFragment.class).getView().findViewById(R.id.rv_view);
        // The first row must have loaded before scrolling, or `scrollToPosition(3)` would act on
        // an empty list.
        Backend.await(() -> StartTest.shows(feed, "老街的午后"));
        feed.scrollToPosition(3);
        // `Drive.row` needs the target row to be laid out, so the test scrolls to position 3 and
        // waits until it is shown.
        Backend.await(() -> StartTest.shows(feed, "雨后的外滩"));
        Drive.click(Drive.row(feed, "雨后的外滩").findViewById(R.id.iv_avatar));
        YPCarefullySelectedHomePageActivity home = Drive.next(YPCarefullySelectedHomePageActivity.class).get();
        View root = home.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, "套系"));
        // The count sits in a sibling of the tab's label, so the test goes up to the label's
        // parent and looks up `tv_tab_num` there; user 1 is expected to have exactly one series.
        TextView series = ((View) Drive.text(root, "套系").getParent()).findViewById(R.id.tv_tab_num);
        assertEquals("1", series.getText().toString());
        Drive.click(home, R.id.iv_follow);
        // Following is checked in the store: user 1's `_FollowedBy` id list must come to contain
        // `me`.
        Backend.await(() -> Store.ids(backend.server.store.get("User", 1), "_FollowedBy").contains(me));
        StartTest.shot(home, "homepage");
    }

    @Test
    public void cancelAnOrderAndAskARefund() throws Exception {
        // Both orders share the series name, so rows are told apart by their state label below:
        // the unpaid one sits under "待付款" and the paid one under "等待拍摄".
        long unpaid = order("WaitingPayment", false);
        long paid = order("WaitingShoot", true);
        // The token is made for user 3 because both orders have `BuyerId` 3, so both appear in
        // that user's order list.
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Drive.mineTab();
        Drive.tap(mineView(main), "我的订单");
        YPTakePhotoOrderActivity orders = Drive.next(YPTakePhotoOrderActivity.class).get();
        Backend.await(() -> StartTest.shows(orders.getWindow().getDecorView(), "待付款"));
        StartTest.shot(orders, "orders");
        // `rowOf` limits the tap to the row carrying "待付款", so the unpaid order is opened and not
        // the paid one with the same title.
        Drive.tap(Drive.rowOf(orders.getWindow().getDecorView(), "待付款"), "城市漫游写真");
        YPSeriesOrderDetailActivity detail = Drive.next(YPSeriesOrderDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(detail.getWindow().getDecorView(), "城市漫游写真"));
        Drive.click(detail, R.id.tv_cancel);
        // Cancelling an unpaid order closes it outright; no refund screen opens here.
        Backend.await(() -> "Closed".equals(backend.server.store.get("SeriesOrder", unpaid).get("OrderState").getAsString()));

        Drive.tap(orders, "进行中");
        Backend.await(() -> StartTest.shows(orders.getWindow().getDecorView(), "等待拍摄"));
        Drive.tap(Drive.rowOf(orders.getWindow().getDecorView(), "等待拍摄"), "城市漫游写真");
        YPSeriesOrderDetailActivity shoot = Drive.next(YPSeriesOrderDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(shoot.getWindow().getDecorView(), "城市漫游写真"));
        // The same cancel button on the paid order opens the refund activity instead of closing
        // the order.
        Drive.click(shoot, R.id.tv_cancel);
        YPSeriesOrderRefundActivity refund = Drive.next(YPSeriesOrderRefundActivity.class).get();
        Backend.await(() -> StartTest.shows(refund.getWindow().getDecorView(), "请选择"));
        Drive.settle();
        Drive.click(refund, R.id.tv_reason);
        // The reason list opens as a dialog, so the tap goes to the latest dialog's window, not
        // the activity.
        Drive.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "价格不合适");
        Drive.click(refund, R.id.tv_confirm);
        // A refund request leaves the order open with `RefundState` "Pending" and stores the
        // picked reason in `RefundReason`.
        Backend.await(() -> "Pending".equals(backend.server.store.get("SeriesOrder", paid).get("RefundState").getAsString()));
        assertEquals("价格不合适", backend.server.store.get("SeriesOrder", paid).get("RefundReason").getAsString());
    }

    @Test
    public void editTheProfile() throws Exception {
        long me = backend.signIn("读者");
        MainActivity main = Drive.mineTab();
        Drive.click(mineView(main).findViewById(R.id.iv_avatar));
        YPUserUpdateInfoActivity edit = Drive.next(YPUserUpdateInfoActivity.class).get();
        EditText name = edit.findViewById(R.id.et_name);
        // The name field is filled from the loaded profile; waiting for the current nickname keeps
        // that load from landing after the new text is typed.
        Backend.await(() -> name.getText().toString().equals("读者"));
        StartTest.shot(edit, "profile-edit");
        name.setText("晨光");
        ((EditText) edit.findViewById(R.id.et_desc)).setText("爱拍日出");
        Drive.click(edit.findViewById(R.id.rl_right));
        // The record already has a `Nickname`, so the wait is on `PersonalStatus` appearing, which
        // marks that the save request reached the store.
        Backend.await(() -> backend.server.store.get("User", me).has("PersonalStatus"));
        assertEquals("晨光", backend.server.store.get("User", me).get("Nickname").getAsString());
        assertEquals("爱拍日出", backend.server.store.get("User", me).get("PersonalStatus").getAsString());
    }

    @Test
    public void sendFeedbackAndRebindThePhone() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Drive.mineTab();
        // A new `Feedback` record is expected after the send; the first entry must hold the typed
        // content.
        Drive.tap(mineView(main), "意见反馈");
        WoDe_FeedBack_Activity feedback = Drive.next(WoDe_FeedBack_Activity.class).get();
        ((EditText) feedback.findViewById(R.id.et_feed)).setText("希望能按城市筛选");
        ((EditText) feedback.findViewById(R.id.et_call)).setText("13800000003");
        Drive.click(feedback, R.id.tv_ok);
        Backend.await(() -> !backend.server.store.all("Feedback").isEmpty());
        assertEquals("希望能按城市筛选", backend.server.store.all("Feedback").get(0).get("Content").getAsString());

        Drive.click(mineView(main).findViewById(R.id.rl_sett));
        SetActivity settings = Drive.next(SetActivity.class).get();
        android.widget.ListView items = Drive.find(settings.getWindow().getDecorView(), android.widget.ListView.class);
        // Row 2 of the settings list shows the cache size, which must be visible and match what
        // `CacheDataManager` computes for the same context.
        TextView cache = items.getChildAt(2).findViewById(R.id.tv_cache);
        assertTrue(cache.isShown());
        assertEquals(CacheDataManager.getTotalCacheSize(settings), cache.getText().toString());
        // Row 0 of the settings list opens the phone rebind screen.
        shadowOf(items).performItemClick(0);
        WoDe_ReBindActivity rebind = Drive.next(WoDe_ReBindActivity.class).get();
        Drive.click(rebind, R.id.tv_num);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> ((TextView) rebind.findViewById(R.id.tv_num)).getText().toString().contains("s"));
        ((EditText) rebind.findViewById(R.id.et_pwd)).setText("1234");
        Drive.click(rebind, R.id.tv_next);
        // After the old phone's code "1234" is accepted, the same screen moves to its second step,
        // which shows up as a new hint on the phone field.
        Backend.await(() -> "请输入新的手机号".equals(String.valueOf(((EditText) rebind.findViewById(R.id.et_phone)).getHint())));
        ((EditText) rebind.findViewById(R.id.et_phone)).setText("13900000009");
        // The second step reuses the same `tv_num` button and `et_pwd` field for the new number's
        // code "5678".
        Drive.pause();
        Drive.click(rebind, R.id.tv_num);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> ((TextView) rebind.findViewById(R.id.tv_num)).getText().toString().contains("s"));
        ((EditText) rebind.findViewById(R.id.et_pwd)).setText("5678");
        Drive.pause();
        Drive.click(rebind, R.id.tv_next);
        // The new number must reach both the local `SPUtils` "phoneno" value and user 3's
        // `Account.PhoneNo` in the store.
        Backend.await(() -> "13900000009".equals(SPUtils.getString("phoneno")));
        assertEquals("13900000009", backend.server.store.get("User", 3).getAsJsonObject("Account").get("PhoneNo").getAsString());
    }
}
