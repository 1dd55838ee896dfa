/*
 * Tests that HomeViewModel loads content for each language from the content server into
 * EssentialsCache. ContentServerRule.await waits for the view model's LiveData to emit and returns
 * the value. A status of 1 comes with a complete cache, and 2 with a refused load.
 */
package com.bravimex.www.essentialsbyartistry.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void loadsAndCachesEachLanguageApart() throws Exception {
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.loadContent("en");
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        assertTrue(EssentialsCache.companion.isCacheComplete("en"));
        assertFalse(EssentialsCache.companion.isCacheComplete("bm"));
        // The heading the server sent for the first main page, read from the JSON at that path, is
        // what the cache must hold.
        String sent = server.get("en/content/essential?version=2.0").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("main_page").get(0).getAsJsonObject().get("heading").getAsString();
        assertEquals(sent, EssentialsCache.companion.getMainPages("en").get(0).getHeading());

        // Loading "bm" afterwards stores a different heading under its own key and leaves the
        // English heading unchanged.
        HomeViewModel malay = new HomeViewModel();
        malay.loadContent("bm");
        assertEquals(1, ContentServerRule.await(malay.getLiveData()).getStatus());
        assertNotEquals(EssentialsCache.companion.getMainPages("en").get(0).getHeading(),
                EssentialsCache.companion.getMainPages("bm").get(0).getHeading());
        assertEquals(sent, EssentialsCache.companion.getMainPages("en").get(0).getHeading());
    }

    @Test
    public void aRefusedLoadReportsStatusTwo() throws Exception {
        HomeViewModel viewModel = new HomeViewModel();
        // The server refuses "xx", and nothing is cached for it.
        viewModel.loadContent("xx");
        assertEquals(2, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        assertFalse(EssentialsCache.companion.isCacheComplete("xx"));
    }
}
