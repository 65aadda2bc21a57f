package com.cydaria.yaopai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaria.yaopai.model.utils.Constants;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Runs the stand-in backend for a test, points the app at it, and records what presenters hand
 * their views.
 */
public class Backend extends ExternalResource {

    public StubServer server;
    private final java.nio.file.Path data;

    public Backend() {
        this(null);
    }

    /** A backend holding the records of a data file. */
    public Backend(java.nio.file.Path data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        // ButterKnife turns clicks back on from the main looper, which a failed test's end drops.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The double-tap guard keeps the last tap, and every test's clock starts at the same time.
        java.lang.reflect.Field lastTap = com.cydaria.yaopai.model.utils.ButtonUtils.class.getDeclaredField("lastButtonId");
        lastTap.setAccessible(true);
        lastTap.set(null, -1);
        // Each test is a fresh start: screens of earlier tests (never destroyed) get no events of this one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = StubServer.start(data);
        Constants.DEV_BASE_URL = server.url();
        Constants.QINIU_UP_URL = server.url();
        Constants.HTML_BASE_URL = server.url() + "/HtmlRender/AppHomeSlide?index=";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** A signed-in user made in the store; the app holds its token as after a sign-in. */
    public long signIn(String nickname) {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("Nickname", nickname);
        long id = server.store.insert("User", user).get("Id").getAsLong();
        com.cydaria.yaopai.api.SPUtils.save("token", server.store.newToken(id));
        return id;
    }

    /** Answers api with what answer makes of the backend's own handler, as a server that fails does. */
    @SuppressWarnings("unchecked")
    public void answer(String api, java.util.function.UnaryOperator<stubserver.Api.Handler> answer) throws Exception {
        java.lang.reflect.Field field = StubServer.class.getDeclaredField("api");
        field.setAccessible(true);
        stubserver.Api verbs = (stubserver.Api) field.get(server);
        field = stubserver.Api.class.getDeclaredField("verbs");
        field.setAccessible(true);
        verbs.on(api, answer.apply(((java.util.Map<String, stubserver.Api.Handler>) field.get(verbs)).get(api)));
    }

    /** Runs the main looper until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** A view whose calls are kept in calls, as "method" and its arguments. */
    public static class Recorder<V> {
        public final List<Object[]> calls = new ArrayList<>();
        public final V view;

        @SuppressWarnings("unchecked")
        public Recorder(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
                }
                Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                call[0] = method.getName();
                if (args != null) {
                    System.arraycopy(args, 0, call, 1, args.length);
                }
                calls.add(call);
                return null;
            });
        }

        /** Runs the main looper until the view gets the named call, and answers its first argument. */
        @SuppressWarnings("unchecked")
        public <T> T await(String method) throws InterruptedException {
            for (int i = 0; i < 1500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object[] call : calls) {
                    if (call[0].equals(method)) {
                        calls.remove(call);
                        return call.length > 1 ? (T) call[1] : null;
                    }
                }
                Thread.sleep(10);
            }
            throw new AssertionError("no " + method + " in " + names());
        }

        private List<Object> names() {
            List<Object> names = new ArrayList<>();
            calls.forEach(c -> names.add(c[0]));
            return names;
        }
    }
}
