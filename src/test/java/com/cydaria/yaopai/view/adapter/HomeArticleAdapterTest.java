/*
 * Builds four articles from JSON with Gson, loads them into a HomeArticleAdapter under a
 * Robolectric activity, and inflates the rows at positions 0 and 3. It then reads the row's views
 * by id to check what each row shows and which views each of the two layouts has.
 */
package com.cydaria.yaopai.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The article list binds each article into a compact row, and every fourth into a large one. */
@RunWith(RobolectricTestRunner.class)
public class HomeArticleAdapterTest {

    @Test
    public void bindsTitlesAndCountsIntoCompactAndLargeRows() {
        // setup() takes the activity through create, start and resume, so its context can inflate
        // the rows' layouts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ArticleBean.ResultBean> articles = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // The articles differ only in title and ViewsCount (both taken from i), so each row
            // can be traced to its article; Cover and Avatar are empty and CommentsCount is always
            // 2.
            articles.add(new Gson().fromJson("{\"Title\":\"第" + i + "篇\",\"ViewsCount\":" + i + ",\"CommentsCount\":2,"
                    + "\"CreatedAt\":\"2026-12-01T10:00:00\",\"Cover\":\"\",\"User\":{\"Nickname\":\"阿木\",\"Avatar\":\"\",\"Role\":\"User\"}}",
                    ArticleBean.ResultBean.class));
        }
        HomeArticleAdapter adapter = new HomeArticleAdapter(activity, 0);
        // The assertions rely on the four articles sitting at positions 0 to 3 in the order they
        // were added.
        adapter.addData(articles, true);
        // The parent is only passed to getView, so the rows are inflated against a real ViewGroup.
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter build a new row rather than reuse one.
        View compact = adapter.getView(0, null, parent);
        assertEquals("第1篇", ((TextView) compact.findViewById(R.id.tv_title)).getText().toString());
        // ViewsCount 1 is shown as the number followed by a suffix, so any change to that format
        // breaks this assertion.
        assertEquals("1 浏览", ((TextView) compact.findViewById(R.id.tv_view)).getText().toString());
        assertEquals("阿木", ((TextView) compact.findViewById(R.id.tv_nickname)).getText().toString());

        View large = adapter.getView(3, null, parent);
        assertEquals("第4篇", ((TextView) large.findViewById(R.id.tv_title)).getText().toString());
        // This checks tv_message on the compact row, not on the large one.
        assertNotNull(compact.findViewById(R.id.tv_message));
        // The large row has no tv_view, so the view count is what tells the two layouts apart.
        assertNull(large.findViewById(R.id.tv_view));
    }
}
