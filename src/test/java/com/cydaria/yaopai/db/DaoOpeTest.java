/*
 * Exercises the three DAO helpers against Robolectric's database. It covers paging and deletion
 * for home trend ids, replacing a release draft by id while keeping its string lists, and updating
 * and deleting upload progress by key.
 */
package com.cydaria.yaopai.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.db.bean.UpPressDaoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoOpeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeIdsArePagedFoundByTrendIdAndDeleted() {
        HomeIdsDaoOpe.insertData(context, Arrays.asList(new HomeDaoBean(null, "11"), new HomeDaoBean(null, "12"), new HomeDaoBean(null, "13")));
        assertEquals(3, HomeIdsDaoOpe.queryAllNum(context));
        // Pages are zero-based: with 3 rows and a page size of 2, page 0 holds two rows and page 1
        // holds only the third, "13".
        List<HomeDaoBean> secondPage = HomeIdsDaoOpe.queryPaging(1, 2, context);
        assertEquals(1, secondPage.size());
        assertEquals("13", secondPage.get(0).getThrendId());
        HomeDaoBean found = HomeIdsDaoOpe.queryAllById(context, "12");
        HomeIdsDaoOpe.deleteData(context, found);
        assertNull(HomeIdsDaoOpe.queryAllById(context, "12"));
        // After "12" is deleted, the remaining rows come back as "13" then "11", the reverse of
        // insertion order.
        assertEquals(Arrays.asList("13", "11"), Arrays.asList(HomeIdsDaoOpe.queryAllByTime(context).get(0).getThrendId(), HomeIdsDaoOpe.queryAllByTime(context).get(1).getThrendId()));
    }

    @Test
    public void releaseDraftKeepsItsListsAndIsReplacedById() {
        // The path contains a comma, so getting back a one-element list shows the list storage
        // does not split on commas.
        ReleaseEditBean draft = new ReleaseEditBean(1, "Photo", "text", null,
                Arrays.asList("Ann", "Bo"), Arrays.asList("7", "8"), Arrays.asList("/a,b.jpg"));
        ReleaseEditDaoOpe.saveData(context, draft);
        draft.setContentstr("edited");
        // Saving again with the same id 1 replaces the row, so the read sees "edited".
        ReleaseEditDaoOpe.saveData(context, draft);
        ReleaseEditBean read = ReleaseEditDaoOpe.queryAll(context, 1);
        assertEquals("edited", read.getContentstr());
        assertEquals(Arrays.asList("Ann", "Bo"), read.getAtUserName());
        assertEquals(Arrays.asList("/a,b.jpg"), read.getPathstr());
        ReleaseEditDaoOpe.deleteAllData(context);
        assertNull(ReleaseEditDaoOpe.queryAll(context, 1));
    }

    @Test
    public void uploadProgressIsUpdatedAndDeleted() {
        // Key 1, current progress 1 of a total of 4. The update then moves the current progress to
        // 3.
        UpPressDaoOpe.insertData(context, new UpPressDaoBean(1, 1f, 4f));
        UpPressDaoBean progress = UpPressDaoOpe.queryAll(context, 1);
        progress.setCurrPregress(3f);
        UpPressDaoOpe.updateData(context, progress);
        assertEquals(3f, UpPressDaoOpe.queryAll(context, 1).getCurrPregress(), 0f);
        UpPressDaoOpe.deleteByKeyData(context, 1);
        assertNull(UpPressDaoOpe.queryAll(context, 1));
    }
}
