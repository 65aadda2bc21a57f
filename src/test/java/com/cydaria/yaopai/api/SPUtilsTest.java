/*
 * Round-trips a string, an int and a boolean through SPUtils in the Robolectric application's
 * preferences, which start empty for each test. It also checks that a removed key reads back as ""
 * and that the first-start flag stays true until false is saved.
 */
package com.cydaria.yaopai.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydaria.yaopai.model.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void savesReadsAndRemovesByType() {
        SPUtils.save("token", "abc");
        SPUtils.save(BaseContents.threndPageSize, 7);
        SPUtils.save("showVip", true);
        assertEquals("abc", SPUtils.getString("token"));
        assertEquals(7, SPUtils.getInt(BaseContents.threndPageSize));
        assertTrue(SPUtils.getBoolean("showVip"));
        // The Context-taking helper reads the same file, as NetUtils does for the token.
        assertEquals("abc", SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "token", ""));
        SPUtils.remove("token");
        assertEquals("", SPUtils.getString("token"));
    }

    @Test
    public void firstStartHoldsUntilCleared() {
        // getFirstStart answers true for a key that was never saved.
        assertTrue(SPUtils.getFirstStart("isFirstStart"));
        SPUtils.save("isFirstStart", false);
        assertFalse(SPUtils.getFirstStart("isFirstStart"));
    }
}
