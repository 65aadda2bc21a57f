/*
 * Covers real-name and photographer verification, walking from the mine tab through the
 * verification screens with the Drive helpers and checking the records the backend stores. The
 * JsonObject that Drive.user returns reflects the server's record: the first test reads the
 * verified flag back from it after the flow. The other two tests set that flag on the object up
 * front so the app treats the user as already verified.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.cydaria.yaopai.view.ui.activity.WoDe_Authentication_Activity;
import com.cydaria.yaopai.view.ui.activity.YPAuthenticationSuccessActivity;
import com.cydaria.yaopai.view.ui.activity.YPPhotographerAuthActivity;
import com.cydaria.yaopai.view.ui.activity.YpPhontGraplerAuthDocActivity;
import com.google.gson.JsonObject;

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

/** Real-name and photographer verification, from the mine tab's services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class VerificationTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void realNameApplyLeavesTheUserVerified() throws Exception {
        JsonObject user = Drive.user(backend, "小鹿");
        Drive.tap(Drive.mineTab("小鹿"), "实名认证");
        // Kept as a controller rather than an activity so that Drive.back can return to this same
        // status screen after the form is finished.
        ActivityController<YPAuthenticationSuccessActivity> states = Drive.next(YPAuthenticationSuccessActivity.class);
        Drive.click(states.get(), R.id.tv_auth_real);
        WoDe_Authentication_Activity form = Drive.next(WoDe_Authentication_Activity.class).get();
        ((EditText) form.findViewById(R.id.et_name)).setText("王小鹿");
        ((EditText) form.findViewById(R.id.et_num)).setText("11010519491231002X");
        Drive.click(form, R.id.tv_submit);
        // The submit answer arrives asynchronously as an AlertDialog, so the test waits for it
        // before taking the screenshot and dismissing it with the negative button.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        StartTest.shot(form, "real-name");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        JsonObject application = backend.server.store.all("RealNameApplication").get(0);
        assertEquals(user.get("Id").getAsString(), application.get("UserId").getAsString());
        assertEquals("11010519491231002X", application.get("IdentityNo").getAsString());

        // Finishing the form and going back to the kept controller lets the status screen refresh
        // and show the verified text.
        form.finish();
        Drive.back(states);
        Backend.await(() -> StartTest.shows(states.get().getWindow().getDecorView(), "已实名"));
        StartTest.shot(states.get(), "verified");
        // The server set this flag on the same user object the test holds.
        assertTrue(user.getAsJsonObject("Account").get("RealNameVerified").getAsBoolean());
    }

    @Test
    public void aVerifiedUsersPhotographerApplicationIsStored() throws Exception {
        JsonObject user = Drive.user(backend, "小鹿");
        // Set before the mine tab opens, so the status screen already shows the user as verified
        // and offers the photographer path.
        user.getAsJsonObject("Account").addProperty("RealNameVerified", true);
        Drive.tap(Drive.mineTab("小鹿"), "实名认证");
        YPAuthenticationSuccessActivity states = Drive.next(YPAuthenticationSuccessActivity.class).get();
        Backend.await(() -> StartTest.shows(states.getWindow().getDecorView(), "已实名"));
        Drive.click(states, R.id.tv_auth_photographer);
        YPPhotographerAuthActivity apply = Drive.next(YPPhotographerAuthActivity.class).get();
        Drive.click(apply, R.id.tv_submit);
        // The apply screen finishing is taken as the sign that its submit completed.
        Backend.await(apply::isFinishing);
        JsonObject application = backend.server.store.all("PhotographerAuthentication").get(0);
        assertEquals(user.get("Id").getAsString(), application.get("UserId").getAsString());
        // The form was submitted without filling any fields, and the stored State is None.
        assertEquals("None", application.get("State").getAsString());
    }

    @Test
    public void photographerFormSendsTheMediaIdAndTheRegion() throws Exception {
        Drive.user(backend, "小鹿").getAsJsonObject("Account").addProperty("RealNameVerified", true);
        // Built from an explicit intent, so the test skips the navigation and tests only the
        // form's request fields.
        YpPhontGraplerAuthDocActivity form = Robolectric.buildActivity(YpPhontGraplerAuthDocActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YpPhontGraplerAuthDocActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_mediaid)).setText("微博 @小鹿拍照");
        ((EditText) form.findViewById(R.id.et_area)).setText("北京");
        Drive.click(form, R.id.btn_aff);
        Backend.await(form::isFinishing);
        JsonObject application = backend.server.store.all("PhotographerAuthentication").get(0);
        assertEquals("微博 @小鹿拍照", application.get("Description").getAsString());
        assertEquals("北京", application.get("ServiceRegion").getAsString());
    }
}
