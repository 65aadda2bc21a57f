/*
 * Runs the app's picture-upload flows under Robolectric against the Backend rule's server, then
 * checks what that server's store holds. The helpers feed the image picker in two ways: pick
 * answers the picker's intent directly with file paths, while pickInPicker runs
 * ImagePickerActivity itself with a file Uri and forwards its result. picture writes solid blue
 * JPEGs into the cache directory. The trend tests open the editor from the main screen, pick
 * pictures and publish, then start WindowShowService by hand, because Robolectric only records
 * started services. The last test signs up by phone code, uploads an avatar and reaches the role
 * choice.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.YPIdSelectionActivity;
import com.cydaria.yaopai.view.ui.activity.YPInfoLeadActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginActivity;
import com.cydaria.yaopai.view.ui.activity.YpReleaseEditActivity;
import com.cydaria.yaopai.view.ui.service.WindowShowService;
import com.cydaria.yaopai.view.ui.service.WindowUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcw.library.imagepicker.ImagePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Jobs that upload pictures to the upload stand-in: publishing a trend and a new user's avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadJobsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh Backend through
     * this rule. Tests use it to sign in users, override handlers with answer, and read stored
     * rows through server.store.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Hands the picker that the activity started the given pictures, as the user picks them. */
    static void pick(Activity activity, ArrayList<String> pictures) {
        // getNextStartedActivity removes the intent it returns, so the picker must be the oldest
        // started activity not yet taken.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The key equals the picker's EXTRA_SELECT_IMAGES, so the activity reads these paths as
        // the picker's result. ImagePickerActivity never runs on this path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", pictures));
    }

    /** Picks the picture in the picker that the activity started, as its system picker gives it. */
    static void pickInPicker(Activity activity, String picture) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // setup runs onCreate, which builds the chooser intent and starts it for result.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        // Only a single Uri is set in data, with no ClipData, so the picker takes its
        // data.getData() branch and copies one file.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picture))));
        // The picker copies on its own thread and calls finish on the UI thread, so its result
        // exists only once it is finishing.
        Backend.await(picker::isFinishing);
        // The picker's result code and intent are passed back to the calling activity unchanged.
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Writes a width-by-height JPEG at quality 90 into the app's cache directory and returns its
     * path. A second call with the same name overwrites the file.
     */
    static String picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The post editor, opened from the main screen's publish button, with overlays allowed. */
    private static YpReleaseEditActivity openEditor() throws Exception {
        // Set before any activity is built, so an overlay check made while the activities start
        // sees it granted.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_menu_fabu).performClick();
        YpReleaseEditActivity edit = Robolectric.buildActivity(YpReleaseEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Drive.settle();
        return edit;
    }

    /** Posts the editor's pictures with the text, and starts the upload service that the post asks for. */
    private static void publish(YpReleaseEditActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.rl_right).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Flags 0 and start id 1 are passed. Without this call the recorded service intent would
        // never run, and nothing would be uploaded.
        Robolectric.buildService(WindowShowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void publishingTwoPicturesStoresATrendWithBoth() throws Exception {
        // The returned id is later compared with the stored trend's UserId.
        long me = backend.signIn("小鹿");
        YpReleaseEditActivity edit = openEditor();
        RecyclerView pictures = edit.findViewById(R.id.rv_list);
        // Before any pick the list holds only the item that opens the picker. After each pick that
        // item stays last, which is why the second pick clicks child 1.
        pictures.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        pickInPicker(edit, picture("a.jpg", 300, 200));
        // The pick is compressed off the main thread, so the list changes after the result is handled.
        assertEquals(1, pictures.getAdapter().getItemCount());
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);
        // The picker is given the picture chosen before, so a second pick adds to it.
        Drive.settle();
        pictures.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        pickInPicker(edit, picture("b.jpg", 120, 160));
        Backend.await(() -> pictures.getAdapter().getItemCount() == 3);
        publish(edit, "两张胶片");
        // Publishing uploads in the background, so the test waits for the Trend row rather than
        // reading it at once.
        Backend.await(() -> !backend.server.store.all("Trend").isEmpty());
        JsonObject trend = backend.server.store.all("Trend").get(0);
        assertEquals("两张胶片", trend.get("Description").getAsString());
        assertEquals(me, trend.get("UserId").getAsLong());
        // Content is stored as a JSON string, so it is parsed a second time to get the array of
        // pictures.
        JsonArray content = new JsonParser().parse(trend.get("Content").getAsString()).getAsJsonArray();
        assertEquals(2, content.size());
        JsonObject second = content.get(1).getAsJsonObject();
        // b.jpg is 120 by 160, so 120 here shows that entries keep pick order and record each
        // picture's width.
        assertEquals(120, second.get("img_W").getAsInt());
        String url = second.get("uRL").getAsString();
        assertTrue(url, url.startsWith(backend.server.url() + "/files/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // JPEG files begin with the byte 0xFF, so the file served back starts like the
            // uploaded picture.
            assertEquals(0xFF, in.read());
        }
    }

    @Test
    public void aRefusedUploadIsToldAndItsWindowGoes() throws Exception {
        backend.signIn("小鹿");
        // own is the server's default Storage.Token handler. The wrapper calls it and then changes
        // the token it returns.
        backend.answer("Storage.Token", own -> c -> {
            JsonObject token = own.handle(c).getAsJsonObject();
            // Replaces the first field between colons, for example "a:b:c" becomes "a:bad:c", so
            // the upload made with this token is refused.
            token.addProperty("Token", token.get("Token").getAsString().replaceFirst(":[^:]+:", ":bad:"));
            return token;
        });
        YpReleaseEditActivity edit = openEditor();
        RecyclerView pictures = edit.findViewById(R.id.rv_list);
        pictures.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // The picker's result is given directly here, so this test does not depend on
        // ImagePickerActivity copying files.
        pick(edit, new ArrayList<>(java.util.Collections.singletonList(picture("a.jpg", 300, 200))));
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);
        publish(edit, "一张胶片");
        Backend.await(() -> "上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // WindowUtil keeps its shown view in the private field mView; null means the upload window
        // was removed after the failure.
        java.lang.reflect.Field window = WindowUtil.class.getDeclaredField("mView");
        window.setAccessible(true);
        assertEquals(null, window.get(WindowUtil.getInstance()));
        // A refused upload must not leave a published trend behind.
        assertTrue(backend.server.store.all("Trend").isEmpty());
    }

    @Test
    public void phoneRegistrationWithAnAvatarReachesTheRoleChoice() throws Exception {
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        login.findViewById(R.id.tv_get_code).performClick();
        // The test waits until the get-code button is disabled before it enters the code.
        Backend.await(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        // peek leaves the intent in place, so the next line can still take it.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(YPInfoLeadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getString("token").length() > 0);

        // Granted before the info screen is built, so the avatar pick that follows is not stopped
        // by a storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YPInfoLeadActivity lead = Robolectric.buildActivity(YPInfoLeadActivity.class, next).setup().get();
        lead.findViewById(R.id.iv_avatar).performClick();
        ArrayList<String> avatar = new ArrayList<>();
        avatar.add(picture("me.jpg", 64, 64));
        pick(lead, avatar);
        ((EditText) lead.findViewById(R.id.et_nickname)).setText("新人");
        // The private field avatar becomes non-null once the avatar upload has finished. Clicking
        // next before then would register without an avatar.
        java.lang.reflect.Field uploaded = YPInfoLeadActivity.class.getDeclaredField("avatar");
        uploaded.setAccessible(true);
        Backend.await(() -> {
            try {
                return uploaded.get(lead) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown as a test
                // failure.
                throw new AssertionError(e);
            }
        });
        lead.findViewById(R.id.tv_next).performClick();
        Backend.await(() -> shadowOf(lead).peekNextStartedActivity() != null);
        assertEquals(YPIdSelectionActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> users = backend.server.store.all("User");
        // Rows are read in stored order, so the last one is the user this sign-up created.
        JsonObject user = users.get(users.size() - 1);
        assertEquals("新人", user.get("Nickname").getAsString());
        assertTrue(user.get("Avatar").getAsString().startsWith(backend.server.url() + "/files/"));
    }
}
