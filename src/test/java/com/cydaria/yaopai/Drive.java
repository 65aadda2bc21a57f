/*
 * Helpers the UI tests share to act as a user under Robolectric. Clicks and taps are followed by
 * running the main looper, and views are found by the text they show among visible views only.
 * Fragments and list rows are located by walking the hierarchy, and the next started activity is
 * built from the intent Robolectric recorded. Waiting goes through Backend.await polling or
 * settle, which waits for the app's OkHttp dispatcher to go idle before running the looper. main()
 * clears the database fields an earlier test left behind, and both mineTab variants build on it.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.HttpManager;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Taps through the app as a user does: screens started by clicks, views found by what they show. */
public final class Drive {

    private Drive() {
    }

    /** MainActivity on a fresh install: the app's database singleton is let go of an earlier test's database first. */
    public static MainActivity main() throws Exception {
        // Each static field is closed if it holds an open helper and then set to null, so nothing
        // from an earlier test's application remains in them.
        for (String field : new String[]{"mDevOpenHelper", "mDaoMaster", "mDaoSession"}) {
            java.lang.reflect.Field f = com.cydaria.yaopai.db.DbManager.class.getDeclaredField(field);
            f.setAccessible(true);
            if (f.get(null) instanceof android.database.sqlite.SQLiteOpenHelper) {
                ((android.database.sqlite.SQLiteOpenHelper) f.get(null)).close();
            }
            f.set(null, null);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife takes the next click only then). */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The first shown text view with the text, else the first holding it. */
    public static TextView text(View root, String text) {
        // Views are gathered by contains, so an exact match is preferred and the first partial
        // match is the fallback; it fails when nothing visible holds the text.
        List<TextView> found = shown(root, text);
        assertEquals("no view shows " + text, false, found.isEmpty());
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return found.get(0);
    }

    /** The shown text views holding the text. */
    static List<TextView> shown(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A hidden view is skipped with everything under it, so text on gone or invisible layouts
        // is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the text once it is shown: the click goes to the nearest view around it that takes clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        Backend.await(() -> StartTest.shows(root, text));
        View view = text(root, text);
        // Climbs parents until one has a listener or is clickable; if none is, the climb stops at
        // the root and that is clicked.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a child of a RecyclerView) in which the text is shown. */
    public static View rowOf(View root, String text) {
        View view = text(root, text);
        // The text must lie inside a RecyclerView row, since the climb only ends at a view whose
        // parent is a RecyclerView.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The child of the list that shows the text (a row of a RecyclerView, say). */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartTest.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The current page of a banner (a ViewPager inside the view), which a tap opens. */
    public static View bannerPage(View banner) {
        ViewPager pager = find(banner, ViewPager.class);
        assertNotNull(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Of the pager's children, the page taken is the first with a click listener.
            if (pager.getChildAt(i).hasOnClickListeners()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("banner has no page");
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking the view itself before its children, and null when nothing in the
        // tree has the type.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown fragment of the type, looked for in the activity and the fragments it holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // A fragment counts only once its view exists; added fragments are searched through
            // their child managers too, so nested pages are found, depth-first in manager order.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager().getFragments(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drag over the view, down (dy > 0, a refresh) or up (dy < 0, loading more). */
    public static void pull(View layout, float dy) {
        // All events share the down time t. Ten moves 16 ms apart spread dy evenly, so dy 400
        // moves 40 pixels a step, and the up at 200 ms ends at y + dy. The looper then runs a
        // second ahead so the gesture's posted work can finish.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets real time pass for the app's own double-tap guard (AntiShake). */
    public static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** A signed-in user with the fields the mine tab reads (role, gender, phone number); tests add what else they need. */
    public static JsonObject user(Backend backend, String nickname) {
        // The phone number pads the id to four digits, so id 3 gives 13900000003.
        JsonObject user = backend.server.store.get("User", backend.signIn(nickname));
        user.addProperty("Role", "User");
        user.addProperty("Gender", "Female");
        JsonObject account = new JsonObject();
        account.addProperty("PhoneNo", "1390000" + String.format("%04d", user.get("Id").getAsLong()));
        user.add("Account", account);
        return user;
    }

    /** MainActivity on the mine tab of the signed-in user, once the tab has loaded the user. */
    public static MainActivity mineTab() throws Exception {
        MainActivity main = main();
        click(main, R.id.rb_menu_wode);
        // user_id appears in shared preferences once the mine tab has loaded the profile.
        Backend.await(() -> !TextUtils.isEmpty(SPUtils.getString("user_id")));
        return main;
    }

    /** MainActivity with its mine tab open and the user's profile and services shown. */
    public static MainActivity mineTab(String nickname) throws Exception {
        MainActivity main = mineTab();
        View root = main.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, nickname) && StartTest.shows(root, "设置"));
        return main;
    }

    /**
     * The screen started last (once it has started; activities and the application share one queue
     * of started screens), set up as Android does; it must be of the type.
     */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) throws InterruptedException {
        // peek waits without taking the intent, which is then taken once. An intent without a
        // component is compared by its string, so the failure message shows what was started.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lets time pass and draws the screen as its frames would, so that a pager's scroll to a tapped
     * tab ends and the pager lets go of the pages out of its range.
     */
    public static void drawFrames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // One bitmap the size of the decor view is reused; each round moves the clock 400 ms,
        // draws a frame, then runs what the draw posted.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the app's backend calls are answered, and runs what their answers post. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = HttpManager.getInstance().getClient().dispatcher();
        // The first pause gives calls just made time to be counted as running; the second gives
        // finished calls time to post to the main looper before it is idled.
        Thread.sleep(100);
        Backend.await(() -> calls.runningCallsCount() == 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back to a screen from the one it started. */
    public static void back(ActivityController<?> to) {
        // Pausing and resuming the earlier screen runs the lifecycle steps that returning to it
        // would.
        to.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
