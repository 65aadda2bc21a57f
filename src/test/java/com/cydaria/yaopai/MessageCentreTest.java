/*
 * Checks the message centre's counters and its comment list against records inserted by the test
 * into a Backend built without a data file. One article comment, one ArticleCall to the user and
 * one notice give a count of 1 on each counter. The insert helper turns alternating name and value
 * arguments into a store record, and Drive.mineTab opens the mine tab for the named user.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.Msg_PingLunActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The message centre: its unread counts, and a comment message opening its article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class MessageCentreTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Fields alternate name and value. An odd count throws ArrayIndexOutOfBoundsException, and a
     * non-String name throws ClassCastException. Each value goes through Gson.toJsonTree, so a
     * long becomes a JSON number and a String a JSON string.
     */
    private JsonObject insert(String entity, Object... fields) {
        JsonObject rec = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            rec.add((String) fields[i], new com.google.gson.Gson().toJsonTree(fields[i + 1]));
        }
        return backend.server.store.insert(entity, rec);
    }

    @Test
    public void countsShowAndACommentOpensItsArticle() throws Exception {
        long me = Drive.user(backend, "小鹿").get("Id").getAsLong();
        long article = insert("Article", "UserId", me, "Title", "胶片的颗粒").get("Id").getAsLong();
        long other = insert("User", "Nickname", "阿木", "Role", "User").get("Id").getAsLong();
        insert("ArticleComment", "ArticleId", article, "UserId", other, "Content", "颗粒好看");
        // A call from the other user to me, asserted below as the at count of 1.
        insert("ArticleCall", "ArticleId", article, "FromUserId", other, "ToUserId", me);
        insert("Notice", "Title", "系统升级", "Content", "今晚升级");

        Drive.click(Drive.mineTab("小鹿"), R.id.rl_mess);
        YpMessageActivity centre = Drive.next(YpMessageActivity.class).get();
        TextView comments = centre.findViewById(R.id.tv_comment_num);
        // Only the comment count is awaited. The at and notice counts are then asserted without
        // waiting.
        Backend.await(() -> "1".contentEquals(comments.getText()));
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_at_num)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_notice_num)).getText().toString());
        StartTest.shot(centre, "messages");

        Drive.click(centre, R.id.rl_comment);
        Msg_PingLunActivity list = Drive.next(Msg_PingLunActivity.class).get();
        Backend.await(() -> StartTest.shows(list.getWindow().getDecorView(), "颗粒好看"));
        StartTest.shot(list, "comments");
        ListView rows = list.findViewById(R.id.lv_view);
        // Clicking the first row opens the article. The id travels as a String extra, hence
        // String.valueOf in the comparison.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ArticleDetailActivity opened = Drive.next(ArticleDetailActivity.class).get();
        assertEquals(String.valueOf(article), opened.getIntent().getStringExtra("articleId"));
        Backend.await(() -> StartTest.shows(opened.getWindow().getDecorView(), "胶片的颗粒"));
        StartTest.shot(opened, "message-article");
    }
}
