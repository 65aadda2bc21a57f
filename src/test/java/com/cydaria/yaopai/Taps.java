package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.view.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** A user's taps through the app: on what a screen shows, and on to the screen a tap starts. */
public class Taps {

    /** MainActivity as the launcher opens it, for the user whose token is stored. */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown view whose text holds the given text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows, then clicks it (or the clickable view it sits in). */
    public static void tap(View root, String text) throws InterruptedException {
        Backend.await(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the view and lets the main looper run, as between two taps of a user. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Lets time pass and draws the screen as its frames would, so that a pager's scroll to a tapped
     * tab ends and the pager lets go of the pages out of its range.
     */
    public static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
