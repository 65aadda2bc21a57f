/*
 * Drives the city tab's features from MainActivity against the Backend rule's server loaded from
 * the data file: series, city switching, punch-in places, creating and editing a place, and
 * search. Each test signs in by saving a token for a user, moves through screens with the Drive
 * helpers, and then checks both what is shown and what the server's store now holds. Some tests
 * replace one API handler with backend.answer so that it blocks, fails or returns changed data at
 * a chosen moment. Private fields are read by reflection where the screen keeps its state out of
 * view.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.SearchActivity;
import com.cydaria.yaopai.view.ui.activity.SearchResultActivity;
import com.cydaria.yaopai.view.ui.activity.YPCreateLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPCreateLocationMapActivity;
import com.cydaria.yaopai.view.ui.activity.YPCreateOrderActivity;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPLocationTypeActivity;
import com.cydaria.yaopai.view.ui.activity.YPMorePunchLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPPersonalMapDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPPunchLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesOrderDetailActivity;
import com.cydaria.yaopai.view.adapter.SearchTrendAdapter;
import com.cydaria.yaopai.view.ui.fragment.SearchUserFragment;
import com.cydaria.yaopai.view.ui.fragment.YPCityDetailFragment;
import com.cydaria.yaopai.view.ui.fragment.YPHomeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.ApiError;
import stubserver.Store;

/** The city tab's jobs (series, cities, punch-in places, search), clicked through from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class CityJobsTest {

    /**
     * Each test gets a server freshly loaded from the data file.
     */
    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * By default the tab counts as ready once the punch-in place "国贸三期" is on screen.
     */
    private MainActivity cityTab(long userId) throws Exception {
        return cityTab(userId, "国贸三期");
    }

    /** MainActivity of a signed-in user of the data file, on the city tab (once it shows the text) after the mine tab has loaded the user. */
    private MainActivity cityTab(long userId, String shown) throws Exception {
        // Saving a token for a user of the data file is how the app is signed in.
        SPUtils.save("token", backend.server.store.newToken(userId));
        // The location permissions are granted up front, before the main page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Drive.mineTab();
        Drive.click(main, R.id.rb_menu_shop);
        // Polls until the tab shows the given text, which proves its data has loaded.
        Backend.await(() -> StartTest.shows(main.getWindow().getDecorView(), shown));
        return main;
    }

    private static View cityView(MainActivity main) {
        return Drive.fragment(main, YPCityDetailFragment.class).getView();
    }

    /** Picks the city in the city tab's city list, as a user does where no location fix comes. */
    private static void pickCity(MainActivity main, String name) throws Exception {
        // Opens the city list popup from the tab's city label.
        Drive.click(cityView(main).findViewById(R.id.tv_city));
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_city);
        Backend.await(() -> StartTest.shows(cities, name));
        Drive.tap(cities, name);
        // A non-zero "locationId" preference shows that the chosen city has been saved.
        Backend.await(() -> SPUtils.getInt("locationId") != 0);
    }

    @Test
    public void favouriteASeriesAndPlaceAnOrder() throws Exception {
        MainActivity main = cityTab(3);
        // The home tab's 约拍 asks the main page for the city tab.
        Drive.click(main, R.id.rb_menu_home);
        // The home tab's order entry should switch the main page to the city tab.
        Drive.click(Drive.fragment(main, YPHomeFragment.class).getView().findViewById(R.id.ll_order));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_menu_shop)).isChecked() && cityView(main).isShown());
        Drive.tap(cityView(main), "城市漫游写真");
        YPSeriesDetailActivity series = Drive.next(YPSeriesDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(series.getWindow().getDecorView(), "城市漫游写真"));
        Drive.click(series, R.id.tv_collect);
        // The favourite is read back from series 1's "_FavoritedBy" ids in the store.
        Backend.await(() -> Store.ids(backend.server.store.get("Series", 1), "_FavoritedBy").contains(3L));
        StartTest.shot(series, "series-detail");

        Drive.click(series, R.id.tv_shopping);
        YPCreateOrderActivity order = Drive.next(YPCreateOrderActivity.class).get();
        // A number that is not 11 digits long, as a Hong Kong one, is not masked into the dialog.
        SPUtils.save("phoneno", "51234567");
        Drive.click(order, R.id.tv_confirm);
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.et_name)).setText("小鹿");
        Drive.click(info.findViewById(R.id.tv_submit));
        // A started activity shows that the order was placed and the page moved on.
        Backend.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Drive.next(YPSeriesOrderDetailActivity.class).get();
        // Only one order exists, so the first record is the one just placed.
        JsonObject placed = backend.server.store.all("SeriesOrder").get(0);
        assertEquals(1, placed.get("SeriesId").getAsLong());
        assertEquals(3, placed.get("BuyerId").getAsLong());
        assertEquals("小鹿", placed.get("ContactName").getAsString());
    }

    @Test
    public void switchCityShowsItsSeriesUnderTheCityName() throws Exception {
        // A hot-city advert whose Action "上海市" is the label shown in the list, together with a
        // series in city 10003, lets the switch be checked end to end.
        JsonObject city = new JsonObject();
        city.addProperty("Action", "上海市");
        city.addProperty("Title", "上海");
        city.addProperty("Content", "shanghai");
        city.addProperty("Image", "");
        JsonArray items = new JsonArray();
        items.add(city);
        JsonObject hot = new JsonObject();
        hot.addProperty("Slot", "HomeHotCity");
        hot.add("Items", items);
        backend.server.store.insert("Advertisement", hot);
        JsonObject series = new JsonObject();
        series.addProperty("Name", "外滩婚纱");
        series.addProperty("Price", "899.00");
        series.addProperty("PhotographerId", 2);
        series.addProperty("CityId", 10003);
        series.addProperty("CityName", "上海");
        series.addProperty("PhotographyCategory", "婚纱");
        series.addProperty("Description", "[]");
        backend.server.store.insert("Series", series);

        MainActivity main = cityTab(3);
        Drive.click(cityView(main).findViewById(R.id.tv_city));
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Backend.await(() -> StartTest.shows(cities.getContentView().findViewById(R.id.rv_hot), "上海市"));
        Drive.tap(cities.getContentView().findViewById(R.id.rv_hot), "上海市");
        // The series appears once the tab has reloaded for the chosen city.
        Backend.await(() -> StartTest.shows(cityView(main), "外滩婚纱"));
        // The heading joins the series' city name and category.
        assertTrue(StartTest.shows(cityView(main), "上海 · 婚纱"));
        // The saved city name is the advert's Action, not its Title.
        assertEquals("上海市", SPUtils.getString("cityName"));
        StartTest.shot(main, "city-switched");
    }

    @Test
    public void rateAPunchInPlaceAndSeeItOnTheMap() throws Exception {
        MainActivity main = cityTab(3);
        pickCity(main, "北京");
        // Back on the home tab, the follow page reloads for the city without a second loading dialog.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Drive.click(main, R.id.rb_menu_home);
        Drive.settle();
        assertEquals(Collections.emptyList(), uncaught);
        Drive.click(main, R.id.rb_menu_shop);
        Drive.tap(cityView(main), "查看更多");
        YPPunchLocationActivity places = Drive.next(YPPunchLocationActivity.class).get();
        Backend.await(() -> StartTest.shows(places.findViewById(R.id.rv_location_list), "国贸三期"));
        StartTest.shot(places, "punch-places");
        Drive.tap(places.findViewById(R.id.rv_location_list), "国贸三期");
        YPLocationDetailActivity place = Drive.next(YPLocationDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(place.getWindow().getDecorView(), "城市天际线"));
        Drive.click(place, R.id.tv_rating);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((SeekBar) rating.findViewById(R.id.seekbar)).setProgress(80);
        Drive.click(rating.findViewById(R.id.tv_rating));
        Backend.await(() -> !backend.server.store.all("TrendLocationReview").isEmpty());
        JsonObject review = backend.server.store.all("TrendLocationReview").get(0);
        assertEquals(80, review.get("Rating").getAsInt());
        assertEquals(3, review.get("UserId").getAsLong());

        Drive.click(place, R.id.rl_map);
        YPPersonalMapDetailActivity map = Drive.next(YPPersonalMapDetailActivity.class).get();
        assertTrue(StartTest.shows(map.getWindow().getDecorView(), "国贸三期"));
    }

    @Test
    public void theCreatorEditsHerPunchInPlace() throws Exception {
        // User 1 is the user for whom the detail page shows the more button.
        MainActivity main = cityTab(1);
        // A tap on share while the place is still being fetched does nothing.
        java.util.concurrent.CountDownLatch fetched = new java.util.concurrent.CountDownLatch(1);
        // The wrapped handler blocks until the latch is released, so the share tap below lands
        // while the place is still being fetched.
        backend.answer("TrendLocation.Get", own -> c -> {
            try {
                fetched.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return own.handle(c);
        });
        Drive.tap(cityView(main), "国贸三期");
        YPLocationDetailActivity place = Drive.next(YPLocationDetailActivity.class).get();
        Drive.click(place, R.id.iv_share);
        // Releases the blocked fetch only after the share tap.
        fetched.countDown();
        // The more button becomes visible once the fetch has finished.
        Backend.await(() -> place.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        Drive.click(place, R.id.iv_more);
        YPCreateLocationActivity edit = Drive.next(YPCreateLocationActivity.class).get();
        EditText name = edit.findViewById(R.id.et_name);
        Backend.await(() -> name.getText().toString().equals("国贸三期"));
        name.setText("国贸观景台");
        Drive.click(edit, R.id.tv_create);
        // The rename is checked in the store, not on screen.
        Backend.await(() -> backend.server.store.get("TrendLocation", 1).get("Name").getAsString().equals("国贸观景台"));
    }

    @Test
    public void createAPunchInPlaceWithACover() throws Exception {
        // Moving place 1 to city 10003 changes what the tab shows, so it is awaited on the series
        // name instead of the place.
        JsonObject elsewhere = backend.server.store.get("TrendLocation", 1);
        elsewhere.addProperty("CityId", 10003);
        elsewhere.addProperty("CityName", "上海");
        MainActivity main = cityTab(3, "城市漫游写真");
        Drive.click(cityView(main).findViewById(R.id.iv_no_location));
        YPCreateLocationActivity create = Drive.next(YPCreateLocationActivity.class).get();
        Drive.click(create, R.id.tv_location);
        YPCreateLocationMapActivity map = Drive.next(YPCreateLocationMapActivity.class).get();
        ((EditText) map.findViewById(R.id.et_search)).setText("国贸");
        Drive.click(map, R.id.tv_search);
        // AMap's search service can't be reached here: the test answers the screen's query as it would.
        Field query = YPCreateLocationMapActivity.class.getDeclaredField("query");
        query.setAccessible(true);
        PoiItem poi = new PoiItem("B0001", new LatLonPoint(39.9087, 116.4605), "国贸观景台", "建国门外大街1号");
        poi.setProvinceName("北京市");
        poi.setCityName("北京市");
        poi.setAdName("朝阳区");
        // The test calls the screen's search callback directly with one result.
        map.onPoiSearched(PoiResult.createPagedResult((PoiSearch.Query) query.get(map), null, null, null, 20, 1,
                new ArrayList<>(Collections.singletonList(poi))), 1000);
        Drive.tap(map.findViewById(R.id.rv_view), "国贸观景台");
        Drive.click(create, R.id.tv_type);
        Drive.tap(Drive.next(YPLocationTypeActivity.class).get(), "城市街景");
        // A cover whose upload is refused says so; the next pick is uploaded.
        int[] tokens = {0};
        backend.answer("Storage.Token", own -> c -> {
            JsonObject token = own.handle(c).getAsJsonObject();
            // Only the first token is altered: its segment between the first two colons becomes
            // "bad", so "a:b:c" becomes "a:bad:c".
            if (tokens[0]++ == 0) {
                token.addProperty("Token", token.get("Token").getAsString().replaceFirst(":[^:]+:", ":bad:"));
            }
            return token;
        });
        Drive.click(create, R.id.iv_banner);
        UploadJobsTest.pick(create, new ArrayList<>(Collections.singletonList(UploadJobsTest.picture("cover.jpg", 320, 180))));
        // The refused upload is reported by a toast reading "bad token".
        Backend.await(() -> "bad token".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Drive.click(create, R.id.iv_banner);
        UploadJobsTest.pick(create, new ArrayList<>(Collections.singletonList(UploadJobsTest.picture("cover.jpg", 320, 180))));
        // netUrl is set once the second upload has succeeded.
        Field cover = YPCreateLocationActivity.class.getDeclaredField("netUrl");
        cover.setAccessible(true);
        Backend.await(() -> {
            try {
                return cover.get(create) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) create.findViewById(R.id.et_name)).setText("国贸观景台");
        ((EditText) create.findViewById(R.id.et_desc)).setText("看日落的天台");
        StartTest.shot(create, "create-place");
        Drive.click(create, R.id.tv_create);
        // The new place is record 2, after the data file's place 1.
        Backend.await(() -> backend.server.store.find("TrendLocation", 2) != null);
        JsonObject place = backend.server.store.get("TrendLocation", 2);
        assertEquals("国贸观景台", place.get("Name").getAsString());
        assertEquals("城市街景", place.get("Type").getAsString());
        assertEquals(3, place.get("CreatorId").getAsLong());
        // The logo must point at a file uploaded to this server.
        assertTrue(place.get("Logo").getAsString().startsWith(backend.server.url() + "/files/"));
        YPLocationDetailActivity detail = Drive.next(YPLocationDetailActivity.class).get();
        Backend.await(() -> StartTest.shows(detail.getWindow().getDecorView(), "看日落的天台"));
        StartTest.shot(detail, "created-place");
    }

    /** The adapter of the search's trend rows under view, or null. */
    private static Object trendRows(View view) {
        // Depth-first search for the RecyclerView backed by SearchTrendAdapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SearchTrendAdapter) {
            return ((RecyclerView) view).getAdapter();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            Object found = trendRows(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void searchAWord() throws Exception {
        // Twelve matching users make the user list span two pages.
        for (int i = 0; i < 12; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("Nickname", "外滩摄影" + i);
            backend.server.store.insert("User", user);
        }
        MainActivity main = cityTab(3);
        Drive.click(cityView(main).findViewById(R.id.tv_search));
        SearchActivity search = Drive.next(SearchActivity.class).get();
        ((EditText) search.findViewById(R.id.et_key)).setText("外滩");
        Drive.click(search, R.id.tv_search);
        ActivityController<SearchResultActivity> opened = Drive.next(SearchResultActivity.class);
        SearchResultActivity results = opened.get();
        Backend.await(() -> StartTest.shows(results.getWindow().getDecorView(), "雨后的外滩"));
        StartTest.shot(results, "search-results");

        // The users' list pages on from where it is, and a row's follow icon follows its state.
        View users = Drive.fragment(results, SearchUserFragment.class).getView();
        ListView rows = users.findViewById(R.id.lv_view);
        // The first page holds 10 rows, and loading more brings all 12.
        Backend.await(() -> rows.getCount() == 10);
        ((TwinklingRefreshLayout) users.findViewById(R.id.refresh)).startLoadMore();
        Backend.await(() -> rows.getCount() == 12);
        ((android.support.v4.view.ViewPager) results.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Drive.settle();
        ImageView follow = rows.getChildAt(0).findViewById(R.id.iv_qiandao);
        Drive.click(follow);
        // The icon is compared by the resource it was created from.
        assertEquals(R.mipmap.yp_icon_new_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
        StartTest.shot(results, "search-users");
        Drive.click(follow);
        // Unfollowing asks for confirmation, which is accepted here.
        Drive.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(R.mipmap.yp_icon_new_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());

        // Closed, the screen's trend rows hear no more events.
        Object trends = trendRows(results.getWindow().getDecorView());
        // The adapter is registered while the screen is open and must be unregistered once it is
        // destroyed.
        assertTrue(EventBus.getDefault().isRegistered(trends));
        opened.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(trends));
    }

    @Test
    public void morePlacesAskAFailedPageAgainForTheSearchedWord() throws Exception {
        // Twelve places named "国贸0号" to "国贸11号" in city 10002 make the search results span two
        // pages.
        for (int i = 0; i < 12; i++) {
            JsonObject place = new JsonObject();
            place.addProperty("Name", "国贸" + i + "号");
            place.addProperty("CityId", 10002);
            backend.server.store.insert("TrendLocation", place);
        }
        List<String> asked = new ArrayList<>();
        // Each request is logged as "page:key", and the third request fails with a server error.
        backend.answer("TrendLocation.Search", search -> c -> {
            asked.add(c.str("pageIndex") + ":" + c.str("key"));
            if (asked.size() == 3) {
                throw new ApiError(500, "服务器忙");
            }
            return search.handle(c);
        });
        YPMorePunchLocationActivity places = Robolectric.buildActivity(YPMorePunchLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YPMorePunchLocationActivity.class).putExtra("cityId", "10002")).setup().get();
        RecyclerView shown = places.findViewById(R.id.rv_view);
        // The first load is in before the refresh, as a refresh while it is out would get its rows too.
        Backend.await(() -> shown.getAdapter().getItemCount() == 10);
        EditText word = places.findViewById(R.id.et_search);
        word.setText("国贸");
        // Refreshing with a typed word logs "1:国贸".
        places.downOnRefresh();
        Backend.await(() -> asked.size() == 2);
        // A word typed but not searched doesn't steer paging, and the failed page 2 is asked for again.
        word.setText("外滩");
        // Page 2 is asked for with "国贸", the last searched word, and fails.
        places.loadMore();
        Backend.await(() -> asked.size() == 3);
        Drive.settle();
        // The failed page is asked for again instead of skipping ahead.
        places.loadMore();
        // The retried second page adds the remaining matches, giving 13 rows.
        Backend.await(() -> shown.getAdapter().getItemCount() == 13);
        // The log shows the first load, the refresh, the failed page 2 and its retry.
        assertEquals(Arrays.asList("1:null", "1:国贸", "2:国贸", "2:国贸"), asked);
        StartTest.shot(places, "more-places");
    }
}
