/*
 * Drives app start through `SplashActivity`, both on a first start and on a later one, and then
 * the main tabs and the publish button. Each step is saved as a PNG under target/screens. `shot`
 * and `shows` are shared with the other test classes: `shot` draws a view tree to a file, and
 * `shows` asks `Drive.shown` whether a text is visible under a view. On a first start the terms
 * dialog has to be accepted and a drag made on the start view before the onboarding screen opens.
 * On a later start with a saved token, the splash screen goes straight to `MainActivity`, whose
 * tabs are checked one after another for content from the data file.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.SplashActivity;
import com.cydaria.yaopai.view.ui.activity.YPInterestLeadActivity;
import com.cydaria.yaopai.view.ui.activity.YpReleaseEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The start as Android runs it, against the stand-in backend with stubs/server/data.json; each
 * screen is drawn to target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
public class StartTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    /**
     * Idles the main looper first so pending layout and posted work are done before drawing. The
     * bitmap takes the root's current size, so a root not yet laid out (width or height 0) makes
     * `Bitmap.createBitmap` throw. A file of the same name is overwritten.
     */
    static void shot(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * True when `Drive.shown` finds at least one match for the text under the view.
     */
    static boolean shows(View view, String text) {
        return !Drive.shown(view, text).isEmpty();
    }

    @Test
    public void firstStartGoesThroughTheTermsToTheOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first start the splash screen opens the terms dialog itself, so the latest dialog
        // is the one to accept.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        shot(splash, "1-first-start");
        shot(terms.getWindow().getDecorView(), "1-first-start-terms");
        terms.findViewById(R.id.tv_ok).performClick();
        View start = splash.findViewById(R.id.rl_start);
        // Touch-down at x 300 and touch-up at x 60, 100 ms later, make a 240 px leftward drag
        // across `rl_start`; this gesture, not a plain click, moves on to onboarding.
        long now = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 60, 410, 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(YPInterestLeadActivity.class.getName(), next.getComponent().getClassName());
        shot(Robolectric.buildActivity(YPInterestLeadActivity.class, next).setup().get(), "2-onboarding");
    }

    @Test
    public void laterStartReachesMainActivityWithItsTabsFilled() throws Exception {
        // With `isFirstStart` false and a token for user 3, the splash screen skips the terms and
        // starts `MainActivity` once it has finished.
        SPUtils.save("isFirstStart", false);
        SPUtils.save("token", backend.server.store.newToken(3));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // Each tab is shot only after a title from the data file shows up in it, so the picture
        // contains the loaded content.
        Backend.await(() -> shows(root, "第一次用胶片"));
        shot(main, "3-main-home");
        main.findViewById(R.id.rb_menu_zhibo).performClick();
        Backend.await(() -> shows(root, "街头摄影的构图"));
        shot(main, "4-main-study");
        main.findViewById(R.id.rb_menu_shop).performClick();
        Backend.await(() -> shows(root, "城市漫游写真"));
        shot(main, "5-main-city");
        main.findViewById(R.id.rb_menu_wode).performClick();
        Backend.await(() -> shows(root, "小鹿"));
        shot(main, "6-main-mine");
    }

    @Test
    public void publishButtonOpensThePublishingScreen() throws Exception {
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_menu_fabu).performClick();
        // No wait is needed here: the publish tab starts `YpReleaseEditActivity` directly from the
        // click, and the intent is already queued when the click returns.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YpReleaseEditActivity.class.getName(), next.getComponent().getClassName());
        shot(Robolectric.buildActivity(YpReleaseEditActivity.class, next).setup().get(), "7-publish");
    }
}
