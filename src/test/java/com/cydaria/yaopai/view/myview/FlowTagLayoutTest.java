/*
 * Builds a FlowTagLayout with three tip-amount tags from ArticlePayTagsAdapter and clicks its
 * child views. It then checks the positions the select listener reports in single mode and in
 * multi mode. Every layout the test builds adds its reports to one shared list, and the assertions
 * read only the latest report.
 */
package com.cydaria.yaopai.view.myview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cydaria.yaopai.view.adapter.ArticlePayTagsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tip amounts of the article pay dialog: FlowTagLayout reports the chosen tags. */
@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    /**
     * The list is shared by all layouts built in one test, so it has to be cleared before another
     * layout's reports are read.
     */
    private final List<List<Integer>> reported = new ArrayList<>();

    /**
     * The adapter is attached before addData, and the test then finds one child per tag at indices
     * 0 to 2. The layout therefore has to follow later data changes of its adapter.
     */
    private FlowTagLayout tags(int mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowTagLayout layout = new FlowTagLayout(activity);
        layout.setTagCheckedMode(mode);
        ArticlePayTagsAdapter adapter = new ArticlePayTagsAdapter(activity);
        layout.setAdapter(adapter);
        adapter.addData(new ArrayList<>(Arrays.asList("2", "5", "10")), true);
        // Each report is copied, so a list the layout changes afterwards cannot alter an entry
        // that is already stored.
        layout.setOnTagSelectListener((parent, selected) -> reported.add(new ArrayList<>(selected)));
        return layout;
    }

    @Test
    public void singleModeKeepsOnlyTheLastTagMultiModeKeepsAll() {
        FlowTagLayout single = tags(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        single.getChildAt(0).performClick();
        single.getChildAt(2).performClick();
        // In single mode, clicking tag 2 after tag 0 leaves only [2], because the earlier choice
        // is dropped.
        assertEquals(Arrays.asList(2), reported.get(reported.size() - 1));
        // Position 2 holds "10", the third amount added.
        assertEquals("10", single.getAdapter().getItem(2));

        // Without this clear, a multi layout that reported nothing would leave the single layout's
        // [2] as the last entry, and no report at all would make get(size - 1) throw.
        reported.clear();
        FlowTagLayout multi = tags(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        multi.getChildAt(0).performClick();
        multi.getChildAt(2).performClick();
        // In multi mode both clicked tags stay chosen, so the report is [0, 2].
        assertEquals(Arrays.asList(0, 2), reported.get(reported.size() - 1));
        multi.getChildAt(0).performClick();
        // In multi mode, clicking a chosen tag again unchooses it, leaving [2].
        assertEquals(Arrays.asList(2), reported.get(reported.size() - 1));
    }
}
