/*
 * Runs the older screens (set D) the way their hosts start them, against data.json. Screens are
 * either mounted as fragments in MainActivity or built from the intent and extras their callers
 * pass. Signed-in tests save a token for user 3 through SPUtils before any activity is built. Each
 * screen reached by a click is picked up with Drive.next, and asynchronous results are waited on
 * with Backend.await. The flows covered are password reset and sign-in, the home banner with a
 * trend comment, the user's page and bill, and the shop page's sign-in bridge and file input.
 */
package com.cydaria.yaopai;

import static com.cydaria.yaopai.Drive.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.ui.activity.LoginActivity;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.Shop_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ConfirmPwd_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_MyAccount_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_PaidList_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_SearchPWD_Activity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YpDynamicDescActivity;
import com.cydaria.yaopai.view.ui.fragment.HomeFragment;
import com.cydaria.yaopai.view.ui.fragment.InComeFragment;
import com.cydaria.yaopai.view.ui.fragment.WoDeFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The older screens (set D) as their hosts start them, against the stand-in backend with
 * stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class LegacyJobsTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * The field is looked up by id in the given activity, so the id must belong to that activity's
     * layout.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void mineOpensLoginWhichResetsThePasswordAndSignsInWithIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No token is saved first, so the mine page shows its signed-out state.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new WoDeFragment()).commitNow();
        StartTest.shot(main, "mine-signed-out");
        Drive.tap(main, "登录/注册");
        LoginActivity login = next(LoginActivity.class).get();
        StartTest.shot(login, "login");
        Drive.tap(login, "注册账号");
        // The register mode must show the verification-code button and hide the forgot-password
        // link.
        assertTrue(StartTest.shows(login.getWindow().getDecorView(), "获取验证码") && !StartTest.shows(login.getWindow().getDecorView(), "忘记密码"));
        // Leaving register mode brings the forgot-password link back so it can be tapped.
        login.onTitleLeft();
        Drive.tap(login, "忘记密码");
        WoDe_SearchPWD_Activity search = next(WoDe_SearchPWD_Activity.class).get();
        // The phone number belongs to user 3, whose stored password is checked after the reset.
        type(search, R.id.et_phone, "13800000003");
        type(search, R.id.et_pwd, "123456");
        search.findViewById(R.id.tv_next).performClick();
        // The check after tapping next is asynchronous, so the test waits until the next screen
        // has been started.
        Backend.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        WoDe_ConfirmPwd_Activity confirm = next(WoDe_ConfirmPwd_Activity.class).get();
        StartTest.shot(confirm, "reset-password");
        // The confirm screen reuses these ids for its two new-password fields, which must hold the
        // same value.
        type(confirm, R.id.et_phone, "abc12345");
        type(confirm, R.id.et_pwd, "abc12345");
        Drive.tap(confirm, "确定");
        // The confirm screen finishes only after the reset succeeds, so this wait also covers the
        // backend call.
        Backend.await(confirm::isFinishing);
        assertEquals("abc12345", backend.server.store.get("User", 3).get("_Password").getAsString());

        // Runs the main-thread work left by the finished confirm screen before typing into the
        // login screen.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_login_username, "13800000003");
        type(login, R.id.et_login_password, "abc12345");
        Drive.tap(login, "登录");
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token login saved must map back to user 3 in the store, which shows it was issued
        // for the new password.
        assertEquals(Long.valueOf(3), backend.server.store.userOf(SharedPrefsUtil.getValue(login, "token", "")));
    }

    @Test
    public void homeShowsItsBannerAndTrendsAndATrendTakesAComment() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        // Gson's JsonParser.parse reads leniently, which is why the single-quoted JSON is
        // accepted.
        backend.server.store.insert("Advertisement", new JsonParser().parse(
                "{'Slot':'AppHomeSlide','Items':[{'Title':'冬日街拍','Action':'Link','Data':'','Image':'','Content':''}]}").getAsJsonObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new HomeFragment()).commitNow();
        View root = main.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, "老街的午后") && Drive.find(root, XBanner.class) != null);
        XBanner banner = Drive.find(root, XBanner.class);
        // The wait holds until a banner image has been laid out with a height, so the screenshot
        // includes it.
        Backend.await(() -> Drive.find(banner, ImageView.class) != null && Drive.find(banner, ImageView.class).getHeight() > 0);
        StartTest.shot(main, "home");

        // Opened as the trend lists open it: its id and the row to update.
        Intent open = new Intent(main, YpDynamicDescActivity.class).putExtra("id", 1L).putExtra("delete", new DeleteThrend(0, 4));
        YpDynamicDescActivity desc = Robolectric.buildActivity(YpDynamicDescActivity.class, open).setup().get();
        // Trend 1's text appears only once its detail has loaded.
        Backend.await(() -> StartTest.shows(desc.getWindow().getDecorView(), "雨后的外滩"));
        type(desc, R.id.et_content, "光线很好");
        desc.findViewById(R.id.btn_send).performClick();
        // Only the store's comment list is checked, for any record with the typed text.
        Backend.await(() -> backend.server.store.all("TrendComment").stream().anyMatch(c -> c.get("Content").getAsString().equals("光线很好")));
        StartTest.shot(desc, "trend");
    }

    @Test
    public void mineShowsTheUserTheirPageListsTheirTrendsAndTheirBillItsRows() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        // Adds an income line of 49 for user 3, which the bill's income list must show.
        backend.server.store.insert("UserFunds", new JsonParser().parse(
                "{'UserId':3,'Funds':49,'Increased':true,'Description':'课程收入','Type':'Income'}").getAsJsonObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WoDeFragment mine = new WoDeFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mine).commitNow();
        View root = main.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, "小鹿"));
        StartTest.shot(main, "legacy-mine");

        ListView rows = mine.getView().findViewById(R.id.lv_view);
        // Row 0 of the mine list opens the user's own page, and row 2 opens the account screen.
        rows.performItemClick(null, 0, 0);
        WoDe_PersonHomePage_Activity home = next(WoDe_PersonHomePage_Activity.class).get();
        Backend.await(() -> StartTest.shows(home.getWindow().getDecorView(), "第一次用胶片"));
        // The user's page scrolls its pager into view for the screenshot, as the course test does.
        View pages = home.findViewById(R.id.vp);
        ((View) pages.getParent().getParent()).scrollTo(0, pages.getTop());
        StartTest.shot(home, "person-home");

        rows.performItemClick(null, 2, 2);
        WoDe_MyAccount_Activity account = next(WoDe_MyAccount_Activity.class).get();
        Drive.click(account, R.id.tv_right);
        WoDe_PaidList_Activity bill = next(WoDe_PaidList_Activity.class).get();
        // Income lines live in the InComeFragment page of the bill screen.
        ListView lines = Drive.fragment(bill, InComeFragment.class).getView().findViewById(R.id.lv_view);
        Backend.await(() -> lines.getChildCount() > 0 && StartTest.shows(lines, "课程收入"));
        StartTest.shot(bill, "bill");
    }

    @Test
    public void shopLoadsItsPageAndSignsInWhenThePageAsks() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WoDeFragment mine = new WoDeFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mine).commitNow();
        Backend.await(() -> StartTest.shows(main.getWindow().getDecorView(), "小鹿"));
        ListView rows = mine.getView().findViewById(R.id.lv_view);
        // Row 4 of the mine list opens the shop screen.
        rows.performItemClick(null, 4, 4);
        // The controller is kept so the shop's lifecycle can be paused and resumed later in the
        // test.
        org.robolectric.android.controller.ActivityController<Shop_Activity> opened = next(Shop_Activity.class);
        Shop_Activity shop = opened.get();
        WebView page = shop.findViewById(R.id.youzan);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("https://"));

        // The store page asks the app to sign in through the page bridge.
        Object bridge = shadowOf(page).getJavascriptInterface("YouzanBridge");
        // The bridge's class and method may not be public, so the method is fetched as declared
        // and made accessible before it is invoked.
        Method needLogin = bridge.getClass().getDeclaredMethod("needLogin");
        needLogin.setAccessible(true);
        needLogin.invoke(bridge);
        // Signing in sets a cookie for the page's URL asynchronously.
        Backend.await(() -> CookieManager.getInstance().getCookie(url) != null);
        // The first store-token record belongs to user 3, and its CookieValue must appear in that
        // cookie.
        JsonObject token = backend.server.store.all("YouzanToken").get(0);
        assertEquals(3, token.get("UserId").getAsLong());
        assertTrue(CookieManager.getInstance().getCookie(url).contains(token.get("CookieValue").getAsString()));
        StartTest.shot(shop, "shop");

        // A file that the page's file input asks for goes back to that input.
        List<Uri[]> given = new ArrayList<>();
        // The callback collects the Uri array the chrome client hands back. The params ask for one
        // image.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, given::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answers the picker intent the shop started with RESULT_OK and the picked Uri.
        shadowOf(shop).receiveResult(shadowOf(shop).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, given.get(0)[0]);

        // Signed out, the page's ask opens the login; each login broadcast then signs the store in
        // once, with the new token, while the shop is behind the login and after it is back.
        SPUtils.save("token", "");
        needLogin.invoke(bridge);
        // The login screen is started through the application, so its shadow is the one checked.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(YPLoginSeleterActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SPUtils.save("token", backend.server.store.newToken(3));
        // The shop is stopped as it would be while the login screen covers it.
        opened.pause().stop();
        shop.sendBroadcast(new Intent("com.yaopai.loginreceiver"));
        // A second record shows the broadcast signed the store in again with the new token while
        // the shop was stopped.
        Backend.await(() -> backend.server.store.all("YouzanToken").size() == 2);
        opened.restart().resume();
        shop.sendBroadcast(new Intent("com.yaopai.loginreceiver"));
        // Waits for the broadcast sent after the shop resumed to make a third record.
        Backend.await(() -> backend.server.store.all("YouzanToken").size() >= 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Records come to exactly three: one from the first bridge call and one from each
        // broadcast. The pause and idle give a late repeat time to appear, which would make four.
        assertEquals(3, backend.server.store.all("YouzanToken").size());
    }
}
