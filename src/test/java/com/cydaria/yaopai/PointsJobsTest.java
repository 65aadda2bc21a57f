/*
 * Runs the points and membership jobs for user 3, who is signed in before each test by saving a
 * token and user id, then opening `MainActivity`. One test seeds a finished mission in the store
 * and checks that claiming it credits the points to the user. The other checks the membership page
 * as seen by a user who is not a member.
 */
package com.cydaria.yaopai;

import static com.cydaria.yaopai.StartTest.shot;
import static com.cydaria.yaopai.StartTest.shows;
import static com.cydaria.yaopai.Drive.click;
import static com.cydaria.yaopai.Drive.next;
import static com.cydaria.yaopai.Drive.tap;
import static org.junit.Assert.assertEquals;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.YPMineYBActivity;
import com.cydaria.yaopai.view.ui.activity.YPVipEquityActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

/** The points and membership jobs as user 小鹿 of stubs/server/data.json taps through them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class PointsJobsTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Set by `signIn` before each test; every test starts from this already-open main screen.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Both values are saved before `Drive.main()`, so the main screen starts with user 3
        // already signed in.
        SPUtils.save("token", backend.server.store.newToken(3));
        SPUtils.save("user_id", "3");
        main = Drive.main();
    }

    @Test
    public void receivesAFinishedMissionsPoints() throws Exception {
        // A one-time `TrendTagFollow` mission worth 20 points is added.
        backend.server.store.insert("Mission", new JsonParser().parse("{\"Name\":\"关注一个圈子\",\"Type\":\"TrendTagFollow\","
                + "\"Points\":20,\"MaxCount\":1,\"ButtonName\":\"去关注\",\"Description\":\"关注圈子\"}").getAsJsonObject());
        // Making user 3 a follower of tag 1 is what makes that mission count as done, so its
        // reward can be claimed.
        backend.server.store.get("TrendTag", 1).add("_FollowedBy", new JsonParser().parse("[3]"));
        click(main.findViewById(R.id.rl_jinbi));
        YPMineYBActivity points = next(YPMineYBActivity.class).get();
        tap(points, "领取奖励");
        Backend.await(() -> !backend.server.store.all("UserPointsHistory").isEmpty());
        JsonObject me = backend.server.store.get("User", 3);
        // The asserted total equals the mission's 20 points, so user 3 is expected to start this
        // test with no points.
        assertEquals(20, me.getAsJsonObject("Asset").get("Points").getAsInt());
        Backend.await(() -> shows(points.getWindow().getDecorView(), "20"));
        shot(points, "points");
    }

    @Test
    public void theEquityPageTellsANonMember() throws Exception {
        click(main.findViewById(R.id.rb_menu_wode));
        // The mine tab's profile must have loaded, shown by the user's name appearing, before the
        // VIP entry is tapped.
        Backend.await(() -> shows(main.getWindow().getDecorView(), "小鹿"));
        click(main.findViewById(R.id.iv_goto_vip));
        YPVipEquityActivity equity = next(YPVipEquityActivity.class).get();
        Backend.await(() -> shows(equity.getWindow().getDecorView(), "您还不是会员"));
        shot(equity, "equity");
    }
}
