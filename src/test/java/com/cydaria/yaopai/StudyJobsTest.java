/*
 * Runs the study jobs for user 3 against the per-test store: the ranking and tag pages, a
 * tutorial's lessons, buying a tutorial with balance and points, favorites, and reviews. Each test
 * first changes store records through `record` or `insert`, then taps through from `MainActivity`
 * and checks both the screen and the records the app wrote. `studyPage` and `title` read the study
 * tab's child pages and rows. Two tests leave a tab and come back before checking a list, to prove
 * the list is not loaded a second time.
 */
package com.cydaria.yaopai;

import static com.cydaria.yaopai.StartTest.shot;
import static com.cydaria.yaopai.StartTest.shows;
import static com.cydaria.yaopai.Drive.click;
import static com.cydaria.yaopai.Drive.next;
import static com.cydaria.yaopai.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.PingJia_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ShouCangCourseList_Activity;
import com.cydaria.yaopai.view.ui.activity.YPCourseTypeDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialPayActivity;
import com.cydaria.yaopai.view.ui.fragment.YPStudyFragment;
import com.cydaria.yaopai.view.ui.fragment.YPTutorialDetailListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/** The study jobs as user 小鹿 of stubs/server/data.json taps through them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class StudyJobsTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Both fields are set by `openTheStudyTab` before every test; `root` is the main window's
     * decor view, which the text taps search.
     */
    private MainActivity main;
    private View root;

    @Before
    public void openTheStudyTab() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        main = Drive.main();
        root = main.getWindow().getDecorView();
    }

    /**
     * Parses `json` and adds each of its fields to the record that `store.get` returns, replacing
     * keys that already exist. It returns that record, and tests go on reading or changing it.
     */
    private JsonObject record(String entity, long id, String json) {
        JsonObject rec = backend.server.store.get(entity, id);
        new JsonParser().parse(json).getAsJsonObject().entrySet().forEach(e -> rec.add(e.getKey(), e.getValue()));
        return rec;
    }

    /**
     * Returns the record as inserted, including the `Id` that callers read.
     */
    private JsonObject insert(String entity, String json) {
        return backend.server.store.insert(entity, new JsonParser().parse(json).getAsJsonObject());
    }

    /** The list of the study page whose tag is given ("" for the ranking page). */
    private RecyclerView studyPage(String tag) {
        // `get()` throws `NoSuchElementException` if the study fragment or the wanted page is not
        // attached yet.
        YPStudyFragment study = (YPStudyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YPStudyFragment).findFirst().get();
        // Child pages are told apart by their "type" argument; a page with no arguments would
        // throw a `NullPointerException` here.
        Fragment page = study.getChildFragmentManager().getFragments().stream()
                .filter(f -> tag.equals(f.getArguments().getString("type"))).findFirst().get();
        return page.getView().findViewById(R.id.rv_view);
    }

    /**
     * `row` is a child index, i.e. the position among the rows laid out on screen, not an adapter
     * position.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void rankingListsBySalesOnceAfterATabRoundTripAndATagFilters() throws Exception {
        // Buyers 1 and 2 each buy tutorial 1, giving it two sales, so it must rank above tutorial
        // 2.
        for (int buyer = 1; buyer <= 2; buyer++) {
            insert("TutorialPaidHistory", "{\"TutorialId\":1,\"BuyerId\":" + buyer + ",\"PaymentChannel\":\"None\"}");
        }
        // The new tag and its banner make a tag entry that can be tapped on the ranking page.
        // Tutorial 2 gets tags 1 and the new one, so it alone appears under that tag.
        long night = insert("TutorialTag", "{\"Name\":\"夜景\"}").get("Id").getAsLong();
        record("Tutorial", 2, "{\"TagIds\":[1," + night + "]}");
        insert("TutorialTagBanner", "{\"TagName\":\"夜景\",\"TagIcon\":\"\"}");
        click(main.findViewById(R.id.rb_menu_zhibo));
        tap(root, "课程排行");
        RecyclerView ranking = studyPage("");
        // Requiring 2 both in the adapter and among laid-out children makes sure the rows are
        // drawn before their titles are read.
        Backend.await(() -> ranking.getAdapter().getItemCount() == 2 && ranking.getChildCount() == 2);
        assertEquals("手机人像入门", title(ranking, 0));
        assertEquals("街头摄影的构图", title(ranking, 1));
        shot(main, "ranking");

        // Going to another page and back must not reload the ranking into the same adapter; the
        // count checked at the end must still be 2, not 4.
        tap(root, "优选免费");
        Drive.drawFrames(main);
        tap(root, "课程排行");
        tap(root, "夜景");
        YPCourseTypeDetailActivity tagged = next(YPCourseTypeDetailActivity.class).get();
        View list = tagged.getWindow().getDecorView();
        Backend.await(() -> shows(list, "街头摄影的构图"));
        assertFalse(shows(list, "手机人像入门"));
        assertEquals(2, studyPage("").getAdapter().getItemCount());
    }

    @Test
    public void theLessonsAreListedOnceAfterATabRoundTrip() throws Exception {
        // Tutorial 2 is given two lessons, so its contents heading is expected to read "视频：(2)".
        record("Tutorial", 2, "{\"Items\":[{\"Title\":\"取景\",\"Duration\":300,\"VideoViewId\":\"v1\"},"
                + "{\"Title\":\"快门\",\"Duration\":420,\"VideoViewId\":\"v2\"}]}");
        click(main.findViewById(R.id.rb_menu_zhibo));
        tap(root, "街头摄影的构图");
        YPTutorialDetailActivity detail = next(YPTutorialDetailActivity.class).get();
        View screen = detail.getWindow().getDecorView();
        tap(screen, "目录");
        Backend.await(() -> shows(screen, "视频：(2)"));
        tap(screen, "相关课程");
        // Frames are drawn after the tab switch so the contents page can run any reload before it
        // is checked again.
        Drive.drawFrames(detail);
        tap(screen, "目录");
        View lessons = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YPTutorialDetailListFragment).findFirst().get().getView();
        Backend.await(() -> shows(lessons, "视频：(2)"));
        RecyclerView rows = lessons.findViewById(R.id.rv_view);
        // After the round trip the adapter must still hold exactly the 2 lessons, not a second
        // copy.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(shows(lessons, "取景") && shows(lessons, "快门"));
        shot(detail, "lessons");
    }

    @Test
    public void buysWithBalanceAndPointsOnceTheFundsSuffice() throws Exception {
        // Tutorial 2 gets a points price of 50 and a reward of 100; user 3 gets a balance of 30
        // and 200 points, too little balance for this purchase.
        record("Tutorial", 2, "{\"PointsEnabled\":true,\"PointsPrice\":50,\"Points\":100}");
        JsonObject me = record("User", 3, "{\"Asset\":{\"Available\":30,\"Points\":200}}");
        click(main.findViewById(R.id.rb_menu_zhibo));
        tap(root, "街头摄影的构图");
        YPTutorialDetailActivity detail = next(YPTutorialDetailActivity.class).get();
        Backend.await(() -> shows(detail.getWindow().getDecorView(), "+100邀币"));
        click(detail.findViewById(R.id.rl_pay));
        YPTutorialPayActivity pay = next(YPTutorialPayActivity.class).get();
        Backend.await(() -> shows(pay.getWindow().getDecorView(), "30"));
        shot(pay, "pay");
        // `rl_asset` picks the balance as the payment method before paying.
        click(pay.findViewById(R.id.rl_asset));
        click(pay.findViewById(R.id.tv_actual));
        Backend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment must not write a paid-history record.
        assertTrue(backend.server.store.all("TutorialPaidHistory").isEmpty());

        // Raising the balance on the record held in `me` makes the same purchase affordable. The
        // test waits over a second before tapping pay again.
        me.getAsJsonObject("Asset").addProperty("Available", 80);
        Thread.sleep(1100);
        click(pay.findViewById(R.id.tv_actual));
        Backend.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Balance 80 → 30 means 50 was charged, and points 200 → 100 means 100 were used; one
        // paid-history record is written.
        assertEquals(30, me.getAsJsonObject("Asset").get("Available").getAsDouble(), 0.001);
        assertEquals(100, me.getAsJsonObject("Asset").get("Points").getAsInt());
        assertEquals(1, backend.server.store.all("TutorialPaidHistory").size());
    }

    @Test
    public void collectionsListTheFavoritesAndAReviewIsConfirmed() throws Exception {
        // User 3 favorites trend 1 and tutorial 1, and gets a paid record for tutorial 2 so that
        // "我的课程" has a course to review.
        record("Trend", 1, "{\"_FavoritedBy\":[3]}");
        record("Tutorial", 1, "{\"_FavoritedBy\":[3]}");
        insert("TutorialPaidHistory", "{\"TutorialId\":2,\"BuyerId\":3,\"SellerId\":2,\"Title\":\"街头摄影的构图\","
                + "\"Price\":99,\"PriceZeroed\":false,\"PaymentChannel\":\"AssetBalance\"}");
        click(main.findViewById(R.id.rb_menu_wode));
        tap(root, "我的收藏");
        WoDe_ShouCangCourseList_Activity collections = next(WoDe_ShouCangCourseList_Activity.class).get();
        View favorites = collections.getWindow().getDecorView();
        Backend.await(() -> shows(favorites, "雨后的外滩"));
        tap(favorites, "课程");
        Backend.await(() -> shows(favorites, "手机人像入门"));
        shot(collections, "collections");

        click(main.findViewById(R.id.rb_menu_zhibo));
        tap(root, "我的课程");
        tap(root, "评价");
        PingJia_Activity review = next(PingJia_Activity.class).get();
        GridView stars = review.findViewById(R.id.gv_view);
        // Clicking star index 1 picks the second star, so the stored rating must be 2.
        stars.performItemClick(stars.getChildAt(1), 1, 1);
        // The grid is measured and laid out again so its child views show the click before their
        // drawables are checked.
        stars.measure(0, 0);
        stars.layout(0, 0, 1080, 400);
        for (int i = 0; i < 5; i++) {
            ImageView star = stars.getChildAt(i).findViewById(R.id.iv_star);
            // Stars at indices 0 and 1 must be full and the other three empty, checked by the
            // resource each drawable was made from.
            assertEquals(i < 2 ? R.mipmap.pingfen_man : R.mipmap.pingfen_kong,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        ((EditText) review.findViewById(R.id.et_feed)).setText("讲得清楚");
        click(review.findViewById(R.id.rl_ok));
        Backend.await(() -> "已提交评价".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = backend.server.store.all("TutorialReview").get(0);
        assertEquals("讲得清楚", stored.get("Content").getAsString());
        assertEquals(2, stored.get("Rating").getAsInt());
    }
}
