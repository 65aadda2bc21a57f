/*
 * Robolectric tests that start the app's main screen and drive the home tab's flows: the
 * recommended feed, trend comments, vlogs, circles, recommended photographers, banner links and
 * sharing. Each test checks both what the screen shows and what the backend rule's store recorded.
 * The helpers trend and slide seed the store before the activity is built, so the first load
 * already sees those records. The helpers feedList, feed and openedBanner reach into the home
 * fragments for the views and adapter data the tests inspect. Backend.await polls until each
 * asynchronous load or write has landed.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.YPCollapsingAppbarEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.YPCreateTrendActivity;
import com.cydaria.yaopai.view.ui.activity.YPHomeCircleActivity;
import com.cydaria.yaopai.view.ui.activity.YPMorePhotographerActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogActivity;
import com.cydaria.yaopai.view.ui.activity.YPVlogDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpCreateTrendEditActivity;
import com.cydaria.yaopai.view.ui.fragment.TrendTagFragment;
import com.cydaria.yaopai.view.ui.fragment.YPHomeFragment;
import com.cydaria.yaopai.view.ui.fragment.YPHomeRecommendFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.ApiError;
import stubserver.Store;

/** The home tab's jobs, clicked through from MainActivity against the stand-in backend with stubs/server/data.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeJobsTest {

    /**
     * JUnit makes a new test object for every test method, so each test gets its own rule built
     * from the same data file.
     */
    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Inserts a home-recommended trend and returns the Id the store assigns. Ids continue after
     * the data file's own trends, so the feed test expects its tenth insert to be trend 13.
     */
    private long trend(long userId, String contentType, String description) {
        JsonObject trend = new JsonObject();
        trend.addProperty("UserId", userId);
        trend.addProperty("ContentType", contentType);
        trend.addProperty("Description", description);
        trend.addProperty("Cover", "");
        // Content is a JSON-encoded string rather than a nested object; it holds one 400x300 media
        // item with empty URLs.
        trend.addProperty("Content", "[{\"uRL\":\"\",\"uRL_Cover\":\"\",\"img_W\":400,\"img_H\":300,\"time\":\"10\"}]");
        // The recommended feed only shows trends carrying this flag, which is why inserted trends
        // appear there.
        trend.addProperty("HomeRecommended", true);
        return backend.server.store.insert("Trend", trend).get("Id").getAsLong();
    }

    /** The home banner's one slide (also the backend's AppHomeSlide, whose pages render it), opening what its action names. */
    private void slide(String action, String data, String content) {
        // The item's Action and Data choose what a tap opens. For example, ("Trend", "1") opens
        // trend 1's detail, and ("Link", "") opens a rendered page built from Content.
        JsonObject item = new JsonObject();
        item.addProperty("Title", "冬日街拍");
        item.addProperty("Action", action);
        item.addProperty("Data", data);
        item.addProperty("Image", "");
        item.addProperty("Content", content);
        JsonArray items = new JsonArray();
        items.add(item);
        // Every existing AppHomeSlideNew record has its Items replaced, so the banner carries this
        // one item alone.
        for (JsonObject ad : backend.server.store.all("Advertisement")) {
            if (ad.get("Slot").getAsString().equals("AppHomeSlideNew")) {
                ad.add("Items", items);
            }
        }
        // A fresh AppHomeSlide record is inserted on each call and shares the same items array.
        // Its pages render item index 0, as the banner-link test asserts.
        JsonObject slides = new JsonObject();
        slides.addProperty("Slot", "AppHomeSlide");
        slides.add("Items", items);
        backend.server.store.insert("Advertisement", slides);
    }

    /**
     * The recommended fragment must already be attached with its view created, or getView returns
     * null.
     */
    private static RecyclerView feedList(MainActivity main) {
        return Drive.fragment(main, YPHomeRecommendFragment.class).getView().findViewById(R.id.rv_view);
    }

    @SuppressWarnings("unchecked")
    private static List<TrendBaen> feed(MainActivity main) {
        // Returns the adapter's whole data list, including rows scrolled off screen, so sizes
        // count every loaded trend. The cast is unchecked because the adapter's type arguments are
        // unknown here.
        return ((BaseRecyclerAdapter<TrendBaen, ?, ?>) feedList(main).getAdapter()).getData();
    }

    private static View openedBanner(MainActivity main) throws Exception {
        View banner = Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.banner);
        // Banner slides load asynchronously, so the pager has no page to click until at least one
        // child is added.
        Backend.await(() -> Drive.find(banner, android.support.v4.view.ViewPager.class).getChildCount() > 0);
        return Drive.bannerPage(banner);
    }

    public static class Expands {
        final List<YPCollapsingAppbarEvent> events = new ArrayList<>();

        @Subscribe
        public void on(YPCollapsingAppbarEvent event) {
            events.add(event);
        }
    }

    @Test
    public void feedLikesFollowsAndPullUpLoadsTheNextPageWithoutRepeats() throws Exception {
        long me = backend.signIn("读者");
        for (int i = 1; i <= 10; i++) {
            // The ten trends are written by user 1, whose follow is checked below. With the data
            // file's trends, the feed holds 13 in all.
            trend(1, "Photo", "街角 " + i);
        }
        MainActivity main = Drive.main();
        // The first page stops at ten rows, so waiting for exactly 10 confirms the first load
        // ended before the next page was requested.
        Backend.await(() -> feed(main).size() == 10);
        View row = Drive.row(feedList(main), "街角 10");
        Drive.click(row.findViewById(R.id.iv_like));
        Drive.click(row.findViewById(R.id.iv_follow));
        // Both the like and the follow are sent asynchronously. The wait holds until trend 13's
        // likers and user 1's followers include the signed-in user.
        Backend.await(() -> Store.ids(backend.server.store.get("Trend", 13), "_LikedBy").contains(me)
                && Store.ids(backend.server.store.get("User", 1), "_FollowedBy").contains(me));
        // The like is kept in the row's trend, so a rebound row shows it again.
        assertEquals(1, feed(main).stream().filter(t -> "街角 10".equals(t.getDescription())).findFirst().get().getLikeCount());
        StartTest.shot(main, "home-feed");

        // Position 10 is one past the last loaded row at index 9, which takes the list to its end.
        // Idling the main looper runs the pending layout before the drag.
        feedList(main).scrollToPosition(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A negative distance drags upward to load more, while the positive 600 used elsewhere
        // pulls down to refresh.
        Drive.pull(Drive.fragment(main, YPHomeRecommendFragment.class).getView().findViewById(R.id.srl_view), -600);
        Backend.await(() -> feed(main).size() >= 13);
        HashSet<Long> ids = new HashSet<>();
        feed(main).forEach(t -> ids.add(t.getId()));
        // Both counts must be 13. A next page that repeated rows would make the list longer than
        // 13, for example 23 if all 13 came back, or would leave fewer distinct ids than rows.
        assertEquals(13, feed(main).size());
        assertEquals(13, ids.size());

        // Only a tap on home while home shows asks it to expand and refresh, not a switch back to it.
        Expands expands = new Expands();
        EventBus.getDefault().register(expands);
        // Moving to another tab first makes the following home tap a switch back rather than a tap
        // on home while it already shows.
        Drive.click(main, R.id.rb_menu_zhibo);
        Drive.click(main, R.id.rb_menu_home);
        assertEquals(0, expands.events.size());
        Drive.click(main, R.id.rb_menu_home);
        assertEquals(1, expands.events.size());
    }

    @Test
    public void commentOnATrendAndAnEmptyCommentIsRefused() throws Exception {
        backend.signIn("读者");
        // Data "1" makes the banner open trend 1's detail page.
        slide("Trend", "1", "");
        MainActivity main = Drive.main();
        Drive.click(openedBanner(main));
        YPTrendDetailActivity detail = Drive.next(YPTrendDetailActivity.class).get();
        View root = detail.getWindow().getDecorView();
        // The text awaited is a comment the data file already holds on trend 1, so seeing it means
        // the comment list has loaded.
        Backend.await(() -> StartTest.shows(root, "光线真好"));
        ((EditText) detail.findViewById(R.id.et_content)).setText("构图很舒服");
        Drive.click(detail, R.id.btn_send);
        Backend.await(() -> StartTest.shows(root, "构图很舒服"));
        // The data file holds one comment, so one successful send makes two.
        assertEquals(2, backend.server.store.all("TrendComment").size());
        // No new text is typed, so this send must be refused with the toast and leave the count at
        // 2.
        Drive.click(detail, R.id.btn_send);
        Backend.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.server.store.all("TrendComment").size());
        StartTest.shot(detail, "trend-detail-comment");

        // A reply's mention goes with that reply only, not with the next comment.
        Drive.click(Drive.rowOf(root, "光线真好").findViewById(R.id.ll_root));
        ((EditText) detail.findViewById(R.id.et_content)).setText("谢谢");
        // This send is the reply started by tapping the existing comment's row.
        Drive.click(detail, R.id.btn_send);
        Backend.await(() -> backend.server.store.all("TrendComment").size() == 3);
        ((EditText) detail.findViewById(R.id.et_content)).setText("再来一条");
        Drive.click(detail, R.id.btn_send);
        Backend.await(() -> backend.server.store.all("TrendComment").size() == 4);
        // Index 3 is the fourth record in the store's list. Exact equality fails if any mention
        // from the earlier reply is prefixed to the text.
        assertEquals("再来一条", backend.server.store.all("TrendComment").get(3).get("Content").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vlogListAndVlogDetail() throws Exception {
        long me = backend.signIn("读者");
        // User 2 is the author, and the returned id is used to find both the stored trend and the
        // row's model object.
        long id = trend(2, "Vlog", "海边的黄昏");
        MainActivity main = Drive.main();
        Drive.click(Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.ll_vlog));
        YPVlogActivity vlogs = Drive.next(YPVlogActivity.class).get();
        Backend.await(() -> StartTest.shows(vlogs.getWindow().getDecorView(), "海边的黄昏"));
        StartTest.shot(vlogs, "vlog-list");

        // A like and a favourite are kept in the vlog's trend, so a rebound row shows them again.
        RecyclerView vlogRows = vlogs.findViewById(R.id.rv_view);
        View vlog = Drive.row(vlogRows, "海边的黄昏");
        Drive.click(vlog.findViewById(R.id.tv_like));
        Drive.click(vlog.findViewById(R.id.tv_collect));
        // Only the like is awaited on the backend. The favourite is checked on the row's model
        // object just below.
        Backend.await(() -> Store.ids(backend.server.store.get("Trend", id), "_LikedBy").contains(me));
        // The assertions read the adapter's TrendBaen rather than the row views, because the data
        // object is what a rebind draws from.
        TrendBaen shown = ((BaseRecyclerAdapter<TrendBaen, ?, ?>) vlogRows.getAdapter()).getData().stream()
                .filter(t -> t.getId() == id).findFirst().get();
        assertTrue(shown.isLiked() && shown.isFavorited());
        assertEquals(1, shown.getLikeCount());
        // Forces every row to rebind, so the following shot shows what a rebound row draws.
        vlogRows.getAdapter().notifyDataSetChanged();
        StartTest.shot(vlogs, "vlog-liked");

        // MainActivity is still alive behind the vlog list, and the new vlog is home-recommended,
        // so it appears in this feed too.
        Backend.await(() -> !feed(main).isEmpty());
        Drive.click(Drive.row(feedList(main), "海边的黄昏").findViewById(R.id.rl_video));
        YPVlogDetailActivity detail = Drive.next(YPVlogDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(detail.getWindow().getDecorView(), "海边的黄昏"));
        StartTest.shot(detail, "vlog-detail");
    }

    @Test
    public void joinACircleAndCreateOne() throws Exception {
        long me = backend.signIn("读者");
        MainActivity main = Drive.main();
        Drive.click(Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.ll_circle));
        YPHomeCircleActivity circles = Drive.next(YPHomeCircleActivity.class).get();
        View list = Drive.fragment(circles, TrendTagFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The wait holds until the circle list has loaded.
        Backend.await(() -> StartTest.shows(rows, "人像"));
        Drive.click(Drive.row(rows, "人像").findViewById(R.id.cb_attent));
        // The circle tapped is TrendTag 2 in the data file.
        Backend.await(() -> Store.ids(backend.server.store.get("TrendTag", 2), "_FollowedBy").contains(me));
        StartTest.shot(circles, "circles");

        Drive.click(list.findViewById(R.id.rl_right));
        YPCreateTrendActivity create = Drive.next(YPCreateTrendActivity.class).get();
        Drive.click(create, R.id.btn_create);
        YpCreateTrendEditActivity edit = Drive.next(YpCreateTrendEditActivity.class).get();
        // A logo whose upload is refused closes the loading and says so, and holds back no submit.
        backend.answer("Storage.Token", own -> c -> {
            JsonObject token = own.handle(c).getAsJsonObject();
            token.addProperty("Token", token.get("Token").getAsString().replaceFirst(":[^:]+:", ":bad:"));
            return token;
        });
        // With storage permissions already granted, picking the logo goes straight to the picker
        // result and no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Drive.click(edit, R.id.rl_logo);
        // Delivers an 80x80 picture named logo.jpg as the picker's result.
        UploadJobsTest.pick(edit, new ArrayList<>(java.util.Collections.singletonList(UploadJobsTest.picture("logo.jpg", 80, 80))));
        Backend.await(() -> "bad token".equals(ShadowToast.getTextOfLatestToast()));
        // Requires that the loading dialog shown during the upload is dismissed once the upload
        // fails.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        ((EditText) edit.findViewById(R.id.et_name)).setText("山野");
        Drive.click(edit, R.id.btn_submit);
        // The submit button's text changes once the circle is created.
        Backend.await(() -> StartTest.shows(edit.findViewById(R.id.btn_submit), "查看圈子"));
        // The data file has three circles, so the new one gets Id 4.
        JsonObject circle = backend.server.store.get("TrendTag", 4);
        assertEquals("山野", circle.get("Name").getAsString());
        assertEquals(me, circle.get("CreatedUserId").getAsLong());
    }

    @Test
    public void aFollowedRecommendedPhotographerStaysFollowedWhenTheRowIsBoundAgain() throws Exception {
        backend.signIn("读者");
        // Built directly rather than through MainActivity, since only this list is under test.
        YPMorePhotographerActivity more = org.robolectric.Robolectric.buildActivity(YPMorePhotographerActivity.class).setup().get();
        RecyclerView photographers = more.findViewById(R.id.rv_view);
        Backend.await(() -> photographers.getChildCount() > 0);
        Drive.click(photographers.getChildAt(0).findViewById(R.id.iv_follow));
        // Rebinding makes the row's follow state come from its data rather than from the click's
        // direct view change.
        photographers.getAdapter().notifyDataSetChanged();
        Drive.settle();
        assertTrue(photographers.getChildAt(0).findViewById(R.id.iv_follow).isSelected());
    }

    @Test
    public void circlesTellAFailedLoadAndARefreshDropsCirclesNoLongerThere() throws Exception {
        // A one-element array lets the lambda change the counter, because a captured local must be
        // effectively final.
        int[] heads = {0};
        backend.answer("TrendTag.Search", own -> c -> {
            // Fails only the first search that has MinTrendCount and asks for page size 2; a
            // missing pageSize counts as 10. The first matching call sees 0, fails and leaves 1,
            // and every later call passes through.
            if (c.has("MinTrendCount") && c.integer("pageSize", 10) == 2 && heads[0]++ == 0) {
                throw new ApiError(500, "服务器忙");
            }
            return own.handle(c);
        });
        MainActivity main = Drive.main();
        Drive.click(Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.ll_circle));
        YPHomeCircleActivity circles = Drive.next(YPHomeCircleActivity.class).get();
        View list = Drive.fragment(circles, TrendTagFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The ApiError's message is what the screen shows as its toast.
        Backend.await(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A positive distance pulls down to refresh, which retries the search that failed.
        Drive.pull(list.findViewById(R.id.smartlayout), 600);
        Backend.await(() -> StartTest.shows(rows, "城市夜景") && StartTest.shows(rows, "人像") && StartTest.shows(rows, "胶片"));
        // With fewer circles than the header holds, the list under it is left empty.
        backend.server.store.remove("TrendTag", 2);
        backend.server.store.remove("TrendTag", 3);
        Drive.pull(list.findViewById(R.id.smartlayout), 600);
        Backend.await(() -> StartTest.shows(rows, "城市夜景") && !StartTest.shows(rows, "人像") && !StartTest.shows(rows, "胶片"));
    }

    @Test
    public void bannerLinkOpensItsPage() throws Exception {
        slide("Link", "", "<p>胡同里的雪</p>");
        MainActivity main = Drive.main();
        Drive.click(openedBanner(main));
        WoDe_BannerLinkActivity page = Drive.next(WoDe_BannerLinkActivity.class).get();
        // The link page's title comes from the slide item's Title.
        assertTrue(StartTest.shows(page.getWindow().getDecorView(), "冬日街拍"));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.yaopaiWebView)).getLastLoadedUrl();
        // The URL points at the backend's render of item index 0, the only item slide added.
        assertEquals(backend.server.url() + "/HtmlRender/AppHomeSlide?index=0", url);
        // Fetches the page over HTTP from the backend. The \A delimiter makes Scanner return the
        // whole body as one token.
        try (java.util.Scanner body = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(body.useDelimiter("\\A").next().contains("<p>胡同里的雪</p>"));
        }
    }

    @Test
    public void shareATrendToTheSystemSheet() throws Exception {
        long me = backend.signIn("读者");
        MainActivity main = Drive.main();
        Backend.await(() -> !feed(main).isEmpty());
        // This trend comes from the data file and is trend 3, whose share record is checked at the
        // end.
        Drive.click(Drive.row(feedList(main), "第一次用胶片").findViewById(R.id.iv_share));
        // The share tap opens a PopupWindow, and the application shadow keeps the most recent one.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = sheet.getContentView();
        // Link sharing is chosen before the target button so the system chooser receives text.
        Drive.click(content.findViewById(R.id.rb_sharelink));
        Drive.click(content.findViewById(R.id.tv_weibo));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("小鹿刚刚发布了新的摄影作品"));
        // The share is also recorded on the backend, on trend 3's share list.
        Backend.await(() -> Store.ids(backend.server.store.get("Trend", 3), "_Shares").contains(me));
    }
}
