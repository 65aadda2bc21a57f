/*
 * Tests the form-post path: NetUtils builds the post and GenericsCallback parses the answer into a
 * StateBean. post() records either the parsed response or the exception in answers and blocks
 * until one arrives. The test makes three calls in a row: a success, a rejected request that
 * should toast a message, and a request with an expired token that should open the login selector.
 */
package com.cydaria.yaopai.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.cydaria.yaopai.Backend;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The okhttputils path the older screens use: NetUtils' form post and GenericsCallback. */
@RunWith(RobolectricTestRunner.class)
public class GenericsCallbackTest {

    @Rule
    public final Backend backend = new Backend();

    private final List<Object> answers = new ArrayList<>();

    /**
     * Blocks until answers is non-empty. Entries are never removed here, so the caller has to
     * clear or consume answers before the next post or the wait returns at once.
     */
    private void post(String api, String phoneNo) throws Exception {
        NetUtils.getPostFormBuilder().addParams("api", api).addParams("phoneNo", phoneNo).build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), new View(RuntimeEnvironment.getApplication())) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        answers.add(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // super runs first so the base handling happens (the toast or the login
                        // redirect), and only then is the exception recorded.
                        super.onError(call, e, id);
                        answers.add(e);
                    }
                });
        Backend.await(() -> !answers.isEmpty());
    }

    @Test
    public void parsesTheAnswerShowsA400MessageAndSendsA401ToLogin() throws Exception {
        post("User.CheckPhoneNo", "13800000009");
        assertEquals(true, ((StateBean) answers.remove(0)).Result);

        post("User.RegisterWithPhoneNo", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // The previous post left its exception in answers. Without clearing, the next wait would
        // return before the third answer arrives.
        answers.clear();
        // Stored under the token key that NetUtils reads, so the next request carries a token the
        // server rejects.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "token", "expired");
        post("User.CurrentUser", "");
        Application app = RuntimeEnvironment.getApplication();
        // The redirect to the login selector is started from the application context, so it is
        // read from the application's shadow.
        assertEquals(YPLoginSeleterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
