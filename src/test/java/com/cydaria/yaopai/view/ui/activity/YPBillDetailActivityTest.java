/*
 * Stores a bill for a signed-in user through the Backend rule and opens YPBillDetailActivity with
 * that bill's id. The test then waits for the price to appear and reads AbstractBaseActivity's
 * private mPresenter by reflection. It checks that the presenter's view is the activity while the
 * activity lives, and that the view is cleared once the activity is destroyed.
 */
package com.cydaria.yaopai.view.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.cydaria.yaopai.Backend;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** A screen on AbstractBaseActivity: layout bound, presenter attached, detached on destroy. */
@RunWith(RobolectricTestRunner.class)
public class YPBillDetailActivityTest {

    /**
     * The Backend rule supplies the server and store this test writes to and signs users in.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void billIsShownAndThePresenterIsDetachedOnDestroy() throws Exception {
        JsonObject bill = new JsonObject();
        // The value signIn returns becomes the bill's UserId, so the bill belongs to the signed-in
        // user.
        bill.addProperty("UserId", backend.signIn("林夕"));
        bill.addProperty("Funds", "30.5");
        bill.addProperty("Increased", true);
        bill.addProperty("Type", "Recharge");
        // insert returns the stored object with its generated Id, and that Id is passed to the
        // screen as the "billId" extra.
        String id = backend.server.store.insert("UserFunds", bill).get("Id").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPBillDetailActivity.class).putExtra("billId", id);
        ActivityController<YPBillDetailActivity> controller = Robolectric.buildActivity(YPBillDetailActivity.class, intent).setup();
        YPBillDetailActivity activity = controller.get();
        // The bill loads asynchronously, so the test polls. Funds "30.5" with Increased true must
        // show as "+30.5".
        Backend.await(() -> "+30.5".contentEquals(activity.tv_price.getText()));

        // mPresenter is declared on AbstractBaseActivity, not on the subclass, so getDeclaredField
        // has to be asked of that class. setAccessible is needed because the field is not public.
        Field field = AbstractBaseActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        BasePresenter<?> presenter = (BasePresenter<?>) field.get(activity);
        assertSame(activity, presenter.getMvpView());
        // destroy() runs onDestroy, and the presenter must have dropped its view by then.
        controller.destroy();
        assertNull(presenter.getMvpView());
    }
}
