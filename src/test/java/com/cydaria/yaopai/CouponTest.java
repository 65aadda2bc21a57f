/*
 * Checks the user's coupon lists and the coupon earned by reviewing a bought tutorial. Coupons,
 * purchases and rules are written straight into the backend store, then the app is driven through
 * Drive from MainActivity. The lists sit in a ViewPager, and page() picks the page in view by its
 * left edge so assertions see only the shown list. The second test submits a five-star review,
 * collects the offered coupon and checks what was stored.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cydaria.yaopai.view.ui.activity.Dialog_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.LocalDate;

/** Coupons: the user's lists, and one earned by a tutorial review and collected. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class CouponTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Dates are relative to today: negative beginDays with positive endDays gives a current
     * coupon, positive beginDays one not yet begun, and negative endDays an expired one, e.g.
     * (-30, -1) ended yesterday. The inserted object is returned.
     */
    private JsonObject coupon(JsonObject user, int value, boolean enabled, int beginDays, int endDays) {
        JsonObject coupon = new JsonObject();
        coupon.add("UserId", user.get("Id"));
        coupon.addProperty("Value", value);
        coupon.addProperty("Enabled", enabled);
        coupon.addProperty("ExpiresBegin", LocalDate.now().plusDays(beginDays).toString());
        coupon.addProperty("ExpiresEnd", LocalDate.now().plusDays(endDays).toString());
        return backend.server.store.insert("TutorialCoupon", coupon);
    }

    /** The page the pager shows. */
    private static View page(ViewPager pager) {
        // A ViewPager keeps neighbouring pages as children, so the shown one is the child whose
        // left edge is the current index times the pager width; item 1 of a pager 1080 pixels wide
        // sits at left 1080.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void eachListShowsTheCollectedCouponsOfItsState() throws Exception {
        JsonObject user = Drive.user(backend, "阿青");
        // One coupon per state: 20 current, 15 not yet begun, 10 expired, and 5 disabled, which
        // must appear in no list.
        coupon(user, 20, true, -1, 30);
        coupon(user, 15, true, 3, 30);
        coupon(user, 10, true, -30, -1);
        coupon(user, 5, false, -1, 30);
        Drive.tap(Drive.mineTab("阿青"), "优惠券");
        WoDe_Coupon_Activity coupons = Drive.next(WoDe_Coupon_Activity.class).get();
        ViewPager pager = coupons.findViewById(R.id.mViewPager);
        Backend.await(() -> StartTest.shows(page(pager), "￥20"));
        StartTest.shot(coupons, "coupons");
        assertFalse(StartTest.shows(pager, "￥5"));
        Drive.tap(coupons, "未开始");
        // Each tab must show its own coupon and no longer the previous tab's, which also waits out
        // the pager's switch.
        Backend.await(() -> StartTest.shows(page(pager), "￥15") && !StartTest.shows(page(pager), "￥20"));
        Drive.tap(coupons, "已失效");
        Backend.await(() -> StartTest.shows(page(pager), "￥10") && !StartTest.shows(page(pager), "￥15"));
    }

    @Test
    public void aReviewOffersTheRuleCouponAndCollectingItStoresIt() throws Exception {
        JsonObject user = Drive.user(backend, "阿青");
        JsonObject bought = new JsonObject();
        // The purchase of tutorial 2 and a TutorialReview rule worth 8 for 30 days are what make a
        // review earn a coupon.
        bought.addProperty("TutorialId", 2);
        bought.add("BuyerId", user.get("Id"));
        backend.server.store.insert("TutorialPaidHistory", bought);
        JsonObject rule = new JsonObject();
        rule.addProperty("Scene", "TutorialReview");
        rule.addProperty("Value", 8);
        rule.addProperty("Days", 30);
        backend.server.store.insert("TutorialCouponRule", rule);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drive.click(main, R.id.rb_menu_zhibo);
        Backend.await(() -> StartTest.shows(main.getWindow().getDecorView(), "街头摄影的构图"));
        Drive.tap(main, "街头摄影的构图");
        YPTutorialDetailActivity tutorial = Drive.next(YPTutorialDetailActivity.class).get();
        Drive.tap(tutorial, "评价");
        Drive.settle();
        Drive.click(tutorial, R.id.rl_assess);
        Dialog rate = ShadowDialog.getLatestDialog();
        GridView stars = rate.findViewById(R.id.gv_view);
        // The fifth star (position 4) is clicked through the grid's item-click path, so the top
        // rating is chosen.
        stars.performItemClick(stars.getChildAt(4), 4, 4);
        ((EditText) rate.findViewById(R.id.et_feed)).setText("讲得清楚");
        Drive.tap(rate.getWindow().getDecorView(), "提交");

        // The review queues Dialog_Coupon_Activity; once it is built, its dialog is the newest one
        // shown and differs from the rating dialog.
        Drive.next(Dialog_Coupon_Activity.class);
        Backend.await(() -> ShadowDialog.getLatestDialog() != rate && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(dialog, "￥8"));
        Drive.tap(dialog, "领取");
        Backend.await(() -> StartTest.shows(dialog, "已领取"));
        StartTest.shot(dialog, "coupon-collected");
        // Collecting must store an enabled coupon for the user; the first stored coupon is taken
        // as the collected one.
        JsonObject earned = backend.server.store.all("TutorialCoupon").get(0);
        assertTrue(earned.get("Enabled").getAsBoolean());
        assertEquals(user.get("Id").getAsLong(), earned.get("UserId").getAsLong());
    }
}
