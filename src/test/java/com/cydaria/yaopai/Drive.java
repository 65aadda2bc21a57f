package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.api.retrofit2rxjava.HttpManager;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A user's way through the app: from MainActivity's tabs by taps to the screens they start. */
final class Drive {

    private Drive() {
    }

    /** A signed-in user with the fields the mine tab reads (role, gender, phone number); tests add what else they need. */
    static JsonObject user(Backend backend, String nickname) {
        JsonObject user = backend.server.store.get("User", backend.signIn(nickname));
        user.addProperty("Role", "User");
        user.addProperty("Gender", "Female");
        JsonObject account = new JsonObject();
        account.addProperty("PhoneNo", "1390000" + String.format("%04d", user.get("Id").getAsLong()));
        user.add("Account", account);
        return user;
    }

    /** MainActivity with its mine tab open and the user's profile and services shown. */
    static MainActivity mineTab(String nickname) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_menu_wode).performClick();
        View root = main.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, nickname) && StartTest.shows(root, "设置"));
        return main;
    }

    /** Taps the view; half a second then passes, as between a user's taps. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the shown view with the text, or the nearest parent that takes taps. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen started last (by an activity or the application), set up as Android does; it must be of the type. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) throws InterruptedException {
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until the app's backend calls are answered, and runs what their answers post. */
    static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = HttpManager.getInstance().getClient().dispatcher();
        Thread.sleep(100);
        Backend.await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back to a screen from the one it started. */
    static void back(ActivityController<?> to) {
        to.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
