/*
 * A plain JVM test with no Robolectric runner. The IView records every callback as a string in
 * calls. fail() feeds HttpExceptions straight into CustomObserver.onError, and the test checks the
 * exact sequence of calls.
 */
package com.cydaria.yaopai.api;

import static org.junit.Assert.assertEquals;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.views.IView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class CustomObserverTest {

    private final List<String> calls = new ArrayList<>();

    private final IView view = new IView() {
        public void showLoading() { calls.add("show"); }
        public void hideLoading() { calls.add("hide"); }
        public void onError(int resId, String err) { calls.add(resId + ":" + err); }
        public void onAgainLogin() { calls.add("login"); }
    };

    /**
     * Builds a Retrofit error response with the given status and body and calls onError directly;
     * nothing is subscribed.
     */
    private void fail(int code, String body) {
        new CustomObserver<Object>(view) {
            public void onNext(Object o) { }
        }.onError(new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body))));
    }

    @Test
    public void httpErrorsReachTheViewAsMessageOrLogin() {
        fail(400, "{\"Message\":\"Nickname taken\",\"Code\":318101}");
        fail(401, "{}");
        fail(500, "not json");
        // Every error first hides loading. A 400 reaches onError with the status as resId and the
        // body's Message field, a 401 goes to onAgainLogin, and a 500 with a non-JSON body passes
        // the raw body text.
        assertEquals(java.util.Arrays.asList("hide", "400:Nickname taken", "hide", "login", "hide", "500:not json"), calls);
    }
}
