/*
 * Tests the customer-service chat reached from the mine tab. After signing in as user 3, the test
 * clicks "联系客服" and builds the recorded socket service and KFChatActivity by hand, because
 * Robolectric only records started components. It waits until the web view has loaded the
 * connectSuccess script. A message is then sent through the page's JavaScript interface, and the
 * test checks that it returns to the page and is recorded by the chat server. A talk request with
 * a null nickname follows. The Backend rule supplies the API server for each test, and @After
 * closes the socket before stopping the chat server.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.SocketAndService.SocketIOClient;
import com.example.weblibrary.SocketAndService.SocketService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

import stubserver.ChatServer;

/** "联系客服" on the mine tab opens the customer-service chat, whose socket talks to the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
public class ChatTest {

    /**
     * Loads the data file's records and points the app's base URLs at this server before each
     * test.
     */
    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));
    /**
     * Started inside the test and stopped in closeChat.
     */
    private ChatServer chat;

    /**
     * Depth-first search for a TextView whose text matches exactly; returns null when none is
     * found.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void closeChat() {
        // The socket client is a shared instance, so it is closed before the server it talks to is
        // stopped.
        SocketIOClient.getInstance().closeSocket();
        chat.stop();
    }

    @Test
    public void aMessageFromTheMineTabGoesOutAndComesBack() throws Exception {
        // Started with the staff name "小林", which the last step expects to see on the page.
        chat = ChatServer.start("小林");
        Config.SocketAddress = chat.url();
        // User 3 comes from the data file; the saved token signs the app in.
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_menu_wode).performClick();
        View root = main.getWindow().getDecorView();
        // The entry appears only after the tab has loaded, so the test polls for it first.
        Backend.await(() -> text(root, "联系客服") != null);
        ((View) text(root, "联系客服").getParent()).performClick();

        // Robolectric records the intent instead of launching the activity; the test builds it
        // from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), next.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // The chat service is created from its recorded intent and sent one start command, which
        // opens the socket.
        Robolectric.buildService(SocketService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        KFChatActivity kf = Robolectric.buildActivity(KFChatActivity.class, next).setup().get();
        // The page is told about the connection through a javascript: URL, so the last loaded URL
        // shows that it has connected.
        Backend.await(() -> String.valueOf(shadowOf(Config.webView).getLastLoadedUrl()).startsWith("javascript:sdkSocket.connectSuccess("));
        StartTest.shot(kf, "chat");

        // Calling the interface registered as "android" plays the part of the chat page.
        JSAndroid page = (JSAndroid) shadowOf(Config.webView).getJavascriptInterface("android");
        page.emitMsg("{\"version\":1,\"packageType\":1,\"packageId\":\"1\",\"clientId\":\"" + Config.visitorID
                + "\",\"body\":[{\"cmd\":\"MSG\",\"content\":\"请问几点营业\"}]}");
        // The echoed message reaches the page as a receiveMsg call.
        Backend.await(() -> String.valueOf(shadowOf(Config.webView).getLastLoadedUrl()).startsWith("javascript:sdkSocket.receiveMsg("));
        assertTrue(shadowOf(Config.webView).getLastLoadedUrl().contains("请问几点营业"));
        // The server keeps the conversation by visitor id, so its first entry should be the
        // message just sent.
        assertEquals("请问几点营业", chat.talk(Config.visitorID).get(0).get("content").getAsString());

        // A talk request that comes back without a nickname is passed over, and the staff member's
        // answer still reaches the page.
        page.emitMsg("{\"version\":1,\"packageType\":1,\"packageId\":\"2\",\"clientId\":\"" + Config.visitorID
                + "\",\"body\":[{\"cmd\":\"CQST\",\"nickname\":null}]}");
        // The staff answer names "小林", so its appearance shows the null-nickname request did not
        // stop delivery.
        Backend.await(() -> String.valueOf(shadowOf(Config.webView).getLastLoadedUrl()).contains("小林"));
    }
}
