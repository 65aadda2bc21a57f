/*
 * Stores twelve followers of a signed-in user and opens YPFansActivity for that user with the
 * "fans" api. It then drives the refresh layout with synthetic drags and checks the adapter's item
 * count after each one: 10 at first, 12 after an upward drag at the end of the list, and 10 again
 * after a downward drag at the top. The pull helper sends the touch events and then runs the main
 * looper, so the resulting loads start before the test polls.
 */
package com.cydaria.yaopai.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cydaria.yaopai.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The base classes' pull-to-refresh and load-more reach the screen's own hooks. */
@RunWith(RobolectricTestRunner.class)
public class YPFansActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Sends ACTION_DOWN at the view's centre, then ten ACTION_MOVE steps 16 ms apart, then
     * ACTION_UP at +200 ms. For example, dy = -600 moves to y-60, y-120 and so on up to y-600. A
     * negative dy drags upward and a positive dy drags downward.
     */
    private static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The main looper is paused under Robolectric, so its clock is advanced one second to run
        // the animations and callbacks that follow the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() throws Exception {
        long me = backend.signIn("林夕");
        JsonObject user = backend.server.store.get("User", me);
        for (int i = 0; i < 12; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("Nickname", "粉丝" + i);
            // Each new user's Id is marked true in the signed-in user's _FollowedBy, and this is
            // what the fans list later counts as 12.
            stubserver.Store.mark(user, "_FollowedBy", backend.server.store.insert("User", fan).get("Id").getAsLong(), true);
        }
        YPFansActivity fans = Robolectric.buildActivity(YPFansActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), YPFansActivity.class)
                        .putExtra("userId", String.valueOf(me)).putExtra("api", "fans")).setup().get();
        // With 12 fans the first load shows 10, so a page holds 10 items.
        Backend.await(() -> fans.rvView.getAdapter().getItemCount() == 10);
        // Scrolling to the last row and idling puts the list at its end before the upward drag, so
        // the drag acts as load-more rather than scrolling.
        fans.rvView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(fans.srlView, -600);
        // The next page adds the remaining 2: 10 + 2 = 12.
        Backend.await(() -> fans.rvView.getAdapter().getItemCount() == 12);
        // The list is brought back to the top so that the downward drag refreshes instead of
        // scrolling the list.
        fans.rvView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(fans.srlView, 600);
        // The count returns to 10 rather than 22, so a refresh replaces the list with the first
        // page instead of appending to it.
        Backend.await(() -> fans.rvView.getAdapter().getItemCount() == 10);
    }
}
