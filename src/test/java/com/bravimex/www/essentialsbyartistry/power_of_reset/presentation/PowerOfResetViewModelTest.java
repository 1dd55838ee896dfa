/*
 * Checks that the Power of Reset view model loads content for one language and reports the outcome
 * through its live data. A good load posts status 1 and caches the home page under that language,
 * and a refused load posts status 2. Each test creates a view model and starts a load. It then
 * blocks in ContentServerRule.await until a result is posted, and reads the cache back to compare
 * it with what the rule served.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetHomePageModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerOfResetViewModelTest {
    /**
     * The rule serves the content the view model fetches, and server.get returns the JSON sent for
     * a path, so expected values come from served data.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void loadsAndCachesEachLanguageApart() throws Exception {
        PowerOfResetViewModel viewModel = new PowerOfResetViewModel();
        viewModel.loadPowerOfReset("en");
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        // Only "en" has been loaded so far, so a missing "cn" entry shows the cache is keyed by
        // language.
        assertTrue(PowerOfResetCache.companion.isCached("en"));
        assertFalse(PowerOfResetCache.companion.isCached("cn"));
        // The expected title is read from the served document at data[0].home.title.
        String sent = server.get("en/content/14_night_reset").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("home").get("title").getAsString();
        PowerOfResetHomePageModel home = PowerOfResetCache.companion.readModel("home_page", "en");
        assertEquals(sent, home.getTitle());

        PowerOfResetViewModel chinese = new PowerOfResetViewModel();
        chinese.loadPowerOfReset("cn");
        assertEquals(1, ContentServerRule.await(chinese.getLiveData()).getStatus());
        PowerOfResetHomePageModel chineseHome = PowerOfResetCache.companion.readModel("home_page", "cn");
        // Different titles show that the "cn" load wrote its own entry rather than reusing the one
        // for "en".
        assertNotEquals(home.getTitle(), chineseHome.getTitle());
    }

    @Test
    public void aRefusedLoadReportsStatusTwo() throws Exception {
        PowerOfResetViewModel viewModel = new PowerOfResetViewModel();
        // The server is expected to refuse "xx", and that failure must come back as status 2, not
        // 1.
        viewModel.loadPowerOfReset("xx");
        assertEquals(2, ContentServerRule.await(viewModel.getLiveData()).getStatus());
    }
}
