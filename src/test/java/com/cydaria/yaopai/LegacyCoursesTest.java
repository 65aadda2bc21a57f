/*
 * Drives the older courses tab of MainActivity against the tutorials, lessons and review in
 * legacy-courses.json. The test signs in by saving a token for user 3, mounts ZhiBoFragment
 * itself, then follows the bestseller ranking, a course's detail page, its favourite toggle and
 * two reviews. Each step waits on visible text or toasts, because every load and submit is
 * asynchronous. The review helper repeats the dialog steps used to post each review.
 */
package com.cydaria.yaopai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_Ranking_Activity;
import com.cydaria.yaopai.view.ui.fragment.BestsellerFragment;
import com.cydaria.yaopai.view.ui.fragment.CourseAssessFragment;
import com.cydaria.yaopai.view.ui.fragment.CourseIntroduceFragment;
import com.cydaria.yaopai.view.ui.fragment.ZhiBoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/**
 * The older courses tab, against the stand-in backend with the tutorials, lessons and review
 * of src/test/resources/legacy-courses.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class LegacyCoursesTest {

    /**
     * The rule loads this test's own data file instead of the shared one.
     */
    @Rule
    public final Backend backend = new Backend(Paths.get("src/test/resources/legacy-courses.json"));

    @Test
    public void coursesRankTutorialsAndOneShowsItsLessonsAndReviews() throws Exception {
        // The token for user 3 is saved before the activity is built, so its first requests are
        // already signed in.
        SPUtils.save("token", backend.server.store.newToken(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZhiBoFragment courses = new ZhiBoFragment();
        // commitNow attaches the fragment at once, so courses.getView() is available on the next
        // lines.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, courses).commitNow();
        View root = main.getWindow().getDecorView();
        Backend.await(() -> StartTest.shows(root, "夜景长曝光"));
        StartTest.shot(main, "courses");

        Drive.tap(root, "畅销排行榜");
        ZhiBo_Ranking_Activity ranking = Drive.next(ZhiBo_Ranking_Activity.class).get();
        ListView bestsellers = Drive.fragment(ranking, BestsellerFragment.class).getView().findViewById(R.id.lv_view);
        Backend.await(() -> bestsellers.getChildCount() > 0 && StartTest.shows(bestsellers, "夜景长曝光"));
        StartTest.shot(ranking, "legacy-ranking");

        ListView list = courses.getView().findViewById(R.id.lv_view);
        // getItemAtPosition counts header rows, so the scan starts just past them. With one header
        // it starts at row 1 and moves on until the tutorial whose Id is "1".
        int row = list.getHeaderViewsCount();
        while (!"1".equals(((TutorialBean.ResultBean) list.getItemAtPosition(row)).Id)) {
            row++;
        }
        // The click only records the started intent under Robolectric, so the test builds the
        // details activity itself from that intent.
        list.performItemClick(null, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhiBo_CourseDetails_Activity.class.getName(), intent.getComponent().getClassName());
        ZhiBo_CourseDetails_Activity details = Robolectric.buildActivity(ZhiBo_CourseDetails_Activity.class, intent).setup().get();
        View page = details.getWindow().getDecorView();
        // The page must show both the course title and one of its lessons before the test goes on.
        Backend.await(() -> StartTest.shows(page, "夜景长曝光") && StartTest.shows(page, "车流光轨"));
        StartTest.shot(details, "course");

        // The introduction's favourite icon shows the course's state, and follows a favourite and
        // its removal.
        ImageView favourite = Drive.fragment(details, CourseIntroduceFragment.class).getView().findViewById(R.id.iv_shoucang);
        // Drawables are compared by the resource they were created from, not by their pixels.
        assertEquals(R.mipmap.shoucang, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        Drive.click(favourite);
        Backend.await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.yishoucang, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        StartTest.shot(details, "course-favourite");
        Drive.click(favourite);
        Backend.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.shoucang, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        Drive.tap(details, "评价");
        ListView reviews = Drive.fragment(details, CourseAssessFragment.class).getView().findViewById(R.id.lv_view);
        // Position 0 is the review header the test clicks to open the rating dialog.
        View header = reviews.getAdapter().getView(0, null, reviews);
        review(header, 3, "光轨拍得很清楚");
        // After the first review, the header's text changes to the follow-up review prompt awaited
        // here.
        Backend.await(() -> StartTest.shows(reviews, "光轨拍得很清楚") && StartTest.shows(header, "追加评价"));
        review(header, 2, "三脚架要压稳");
        Backend.await(() -> StartTest.shows(reviews, "三脚架要压稳"));
        // Frames are drawn first so the scroll target below has a laid-out top.
        Drive.drawFrames(details);
        View pages = details.findViewById(R.id.vp_viewpager);
        ((View) pages.getParent().getParent()).scrollTo(0, pages.getTop());
        StartTest.shot(details, "course-reviews");
    }

    /** Opens the review dialog from the list's header, picks a star, types the text and submits it. */
    private static void review(View header, int star, String text) throws InterruptedException {
        Drive.click(header);
        Dialog rate = ShadowDialog.getLatestDialog();
        GridView stars = rate.findViewById(R.id.gv_view);
        // Positions are 0-based, so star 3 selects the fourth cell and star 2 the third.
        stars.performItemClick(stars.getChildAt(star), star, star);
        ((EditText) rate.findViewById(R.id.et_feed)).setText(text);
        Drive.tap(rate.getWindow().getDecorView(), "提交");
        // Each submit is confirmed by its toast before the next step, so the second review never
        // overlaps the first.
        Backend.await(() -> "已提交评价".equals(ShadowToast.getTextOfLatestToast()));
    }
}
