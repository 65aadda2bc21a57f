/*
 * Robolectric tests that drive the article screens from MainActivity against the server held by
 * the Backend rule. They check both the toasts the app shows and the records the server store
 * holds. Each test seeds the store through insert, walks the screens with the Drive helpers, waits
 * for asynchronous results on the main looper with Backend.await, and ends by saving a screenshot
 * with shot. The fixed 360 by 1200 dp qualifier gives every run the same screen size.
 */
package com.cydaria.yaopai;

import static com.cydaria.yaopai.StartTest.shot;
import static com.cydaria.yaopai.StartTest.shows;
import static com.cydaria.yaopai.Drive.click;
import static com.cydaria.yaopai.Drive.next;
import static com.cydaria.yaopai.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.Ariticle_EditParagraph_Activity;
import com.cydaria.yaopai.view.ui.activity.Article_Set_Activity;
import com.cydaria.yaopai.view.ui.activity.Article_edit_Activity;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Article_Activity;
import com.cydaria.yaopai.view.ui.activity.YPArticleListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/** The article jobs as user 小鹿 of stubs/server/data.json taps through them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class ArticleJobsTest {

    @Rule
    public final Backend backend = new Backend(Paths.get("stubs/server/data.json"));

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Stores a token for user id 3, the same UserId the draft in the second test carries, so
        // that draft belongs to the signed-in user.
        SPUtils.save("token", backend.server.store.newToken(3));
        main = Drive.main();
    }

    private JsonObject insert(String entity, String json) {
        // Parses the JSON text into an object and returns the record the store gives back from the
        // insert.
        return backend.server.store.insert(entity, new JsonParser().parse(json).getAsJsonObject());
    }

    @Test
    public void readsAnArticleAndCommentsOnIt() throws Exception {
        // The article carries the tag named in this HomeArticleTag item; the list and detail
        // screens are reached by tapping its title.
        insert("Advertisement", "{\"Slot\":\"HomeArticleTag\",\"Items\":[{\"Name\":\"摄影\"}]}");
        insert("Article", "{\"UserId\":1,\"Title\":\"雨天怎么拍\",\"Cover\":\"https://img.studio-app.example/article/1.jpg\","
                + "\"Tags\":[{\"Name\":\"摄影\"}],\"ViewsCount\":0}");
        click(main.findViewById(R.id.ll_article));
        YPArticleListActivity list = next(YPArticleListActivity.class).get();
        tap(list, "雨天怎么拍");
        ArticleDetailActivity article = next(ArticleDetailActivity.class).get();
        Backend.await(() -> shows(article.getWindow().getDecorView(), "雨天怎么拍"));
        ((EditText) article.findViewById(R.id.et_comment)).setText("学到了");
        click(article.findViewById(R.id.tv_send));
        // The send request completes asynchronously, so the test waits for the success toast
        // before reading the store.
        Backend.await(() -> "添加文章评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("学到了", backend.server.store.all("ArticleComment").get(0).get("Content").getAsString());
        shot(article, "article");
    }

    @Test
    public void editsADraftSavesItAndPublishesItWithATag() throws Exception {
        JsonObject draft = insert("ArticleDraft", "{\"UserId\":3,\"Title\":\"旧标题\",\"Cover\":\"https://img.studio-app.example/article/2.jpg\","
                + "\"Contents\":[{\"Type\":\"Text\",\"Content\":\"第一段\"}]}");
        click(main.findViewById(R.id.rb_menu_wode));
        tap(main, "我的文章");
        WoDe_Article_Activity mine = next(WoDe_Article_Activity.class).get();
        tap(mine, "草稿箱");
        tap(mine, "旧标题");
        Article_edit_Activity editor = next(Article_edit_Activity.class).get();

        tap(editor, "旧标题");
        // Robolectric records the intent instead of starting the screen, so the title editor is
        // built from it by hand and its result is fed back with receiveResult.
        Intent asked = shadowOf(editor).getNextStartedActivity();
        Activity title = org.robolectric.Robolectric.buildActivity(Ariticle_EditParagraph_Activity.class, asked).setup().get();
        ((EditText) title.findViewById(R.id.et_paragraphcontent)).setText("新标题");
        click(title.findViewById(R.id.tv_right));
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(title).getResultIntent());
        click(editor.findViewById(R.id.ll_save));
        Backend.await(() -> "已保存到草稿箱".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the object that insert returned, so this passes only when the save updates that
        // same record in the store.
        assertEquals("新标题", draft.get("Title").getAsString());

        click(editor.findViewById(R.id.ll_publish));
        Article_Set_Activity settings = next(Article_Set_Activity.class).get();
        tap(settings, "旅行图记");
        click(settings.findViewById(R.id.tv_right));
        Backend.await(() -> "文章发布成功，快分享出去吧".equals(ShadowToast.getTextOfLatestToast()));
        // Publishing creates the first Article record, whose title and first tag must match the
        // edits above.
        JsonObject published = backend.server.store.all("Article").get(0);
        assertEquals("新标题", published.get("Title").getAsString());
        assertEquals("旅行图记", published.getAsJsonArray("Tags").get(0).getAsJsonObject().get("Name").getAsString());
        View screen = settings.getWindow().getDecorView();
        shot(screen, "publish");
    }
}
