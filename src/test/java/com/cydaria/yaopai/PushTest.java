/*
 * Delivers push broadcasts to the app, the way the push SDK would, and checks what the receiver
 * does with them. `push` sends a broadcast that carries the message and its JSON extra, then runs
 * the main looper so the receiver has handled it before the test checks anything. The running-task
 * list is faked first so that `MainActivity` is the top and base activity. The test then checks
 * that an opened notification starts the trend screen, and that each received message posts its
 * own notification whose open intent keeps its own trend id.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.Collections;

/** Pushes reach the app as JPush delivers them: broadcasts to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    /**
     * Setting the package keeps the broadcast inside this app. Idling the main looper makes the
     * receiver run before `push` returns.
     */
    private static void push(Application app, String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "有人赞了你的动态")
                .putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedPushOpensItsTrendAndAMessageShowsANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver may look at the running tasks, so the test reports one task with
        // `MainActivity` as both its top and base activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // An opened notification whose extra is `Type` "Trend" with `ID` "1" must start
        // `YPTrendDetailActivity`. Building that activity from the same intent checks that it
        // loads trend 1.
        push(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"Type\":\"Trend\",\"ID\":\"1\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(YPTrendDetailActivity.class.getName(), next.getComponent().getClassName());
        YPTrendDetailActivity trend = Robolectric.buildActivity(YPTrendDetailActivity.class, next).setup().get();
        Backend.await(() -> StartTest.shows(trend.getWindow().getDecorView(), "雨后的外滩"));

        // An 8×8 PNG is encoded as a base64 data URI, so the message's `Picture` field can be read
        // locally without any network fetch.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        push(app, "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"Action\":\"TrendLike\",\"Data\":\"1\",\"MessageId\":7,\"Picture\":\"" + picture + "\"}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.await(() -> shadowOf(notifications).size() == 1);
        // The notification is posted under the id given as `MessageId` (7). Its content intent
        // must carry the message's `Data` "1" as the `trendId` extra.
        Intent open = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        assertEquals("1", open.getStringExtra("trendId"));

        // A second message with id 8 and `Data` "2" must add a second notification rather than
        // replace the first.
        push(app, "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"Action\":\"TrendLike\",\"Data\":\"2\",\"MessageId\":8,\"Picture\":\"" + picture + "\"}");
        Backend.await(() -> shadowOf(notifications).size() == 2);
        // Notification 7 is read again to check that posting notification 8 left the first one's
        // `trendId` as "1".
        open = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        assertEquals("1", open.getStringExtra("trendId"));
    }
}
