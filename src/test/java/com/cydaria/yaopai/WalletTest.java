/*
 * Walks the wallet in one test. It seeds 150 available on the user's record, then checks two
 * refused withdrawals, binds a beneficiary account, and withdraws 120. Finally it checks the
 * stored withdrawal, and that the balance on the same record fell to 150 − 120 = 30.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cydaria.yaopai.view.ui.activity.WoDe_BindAlipay_Activity;
import com.cydaria.yaopai.view.ui.activity.YPMineTiXianActivity;
import com.cydaria.yaopai.view.ui.activity.YPMyAccountActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The wallet: from the mine tab's services to a withdrawal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class WalletTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void tooMuchIsRefusedAndAValidAmountIsWithdrawnOnceAlipayIsBound() throws Exception {
        JsonObject user = Drive.user(backend, "小鹿");
        // Attached to the user's record before the account screen opens, so the screen shows ￥150.
        JsonObject asset = new JsonObject();
        asset.addProperty("Available", 150);
        user.add("Asset", asset);
        Drive.tap(Drive.mineTab("小鹿"), "我的钱包");
        YPMyAccountActivity account = Drive.next(YPMyAccountActivity.class).get();
        Backend.await(() -> StartTest.shows(account.getWindow().getDecorView(), "￥150"));
        Drive.click(account, R.id.rl_tixian);
        ActivityController<YPMineTiXianActivity> withdraw = Drive.next(YPMineTiXianActivity.class);
        EditText amount = withdraw.get().findViewById(R.id.et_change);

        // A lone dot is refused with a toast asking for an amount, before any request is made.
        amount.setText(".");
        Drive.click(withdraw.get(), R.id.tv_ok);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // 200 is more than the 150 available, so it is refused and nothing is stored.
        amount.setText("200");
        Drive.click(withdraw.get(), R.id.tv_ok);
        assertEquals("可用资金不足", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.store.all("UserWithdraw").isEmpty());

        Drive.click(withdraw.get(), R.id.tv_bind);
        WoDe_BindAlipay_Activity bind = Drive.next(WoDe_BindAlipay_Activity.class).get();
        ((EditText) bind.findViewById(R.id.et_username)).setText("13900001111");
        Drive.click(bind, R.id.tv_getnum);
        ((EditText) bind.findViewById(R.id.et_num)).setText("1234");
        Drive.click(bind, R.id.iv_ok);
        Backend.await(bind::isFinishing);
        // Going back resumes the same withdraw screen, which then shows the bound state. The
        // amount field fetched earlier stays valid because the activity instance is unchanged.
        Drive.back(withdraw);
        Backend.await(() -> StartTest.shows(withdraw.get().getWindow().getDecorView(), "已绑定支付宝"));

        // 120 is within the 150 available, so it is accepted and sent to the bound account's
        // number.
        amount.setText("120");
        Drive.click(withdraw.get(), R.id.tv_ok);
        Backend.await(() -> "已提交提现申请".equals(ShadowToast.getTextOfLatestToast()));
        StartTest.shot(withdraw.get(), "withdraw");
        assertEquals(1, backend.server.store.all("UserWithdraw").size());
        JsonObject stored = backend.server.store.all("UserWithdraw").get(0);
        assertEquals(120, stored.get("Amount").getAsDouble(), 0);
        assertEquals("13900001111", stored.get("Beneficiary").getAsString());
        assertEquals(30, user.getAsJsonObject("Asset").get("Available").getAsDouble(), 0);
    }
}
