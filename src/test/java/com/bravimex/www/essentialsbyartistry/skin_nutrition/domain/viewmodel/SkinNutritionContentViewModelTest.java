/*
 * Checks SkinNutritionContentViewModel.loadContent against the rule's server. A good load reports
 * status 1 and caches its stories under its own language in SkinNutritionCache, and a second
 * language is cached apart with different titles. A load with version 9.9 reports status 2.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.domain.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;
import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinNutritionContentViewModelTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void loadsAndCachesEachLanguageApart() throws Exception {
        SkinNutritionContentViewModel viewModel = new SkinNutritionContentViewModel();
        viewModel.loadContent("en", "1.0");
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        assertTrue(SkinNutritionCache.Companion.isCached("en"));
        assertFalse(SkinNutritionCache.Companion.isCached("bm"));
        JsonArray sent = null;
        // Takes the stories array from the data element that has one; the last such element wins,
        // and if none has it, sent stays null and the size check throws.
        for (var item : server.get("en/content/skin_nutrition?version=1.0").getAsJsonArray("data")) {
            if (item.getAsJsonObject().has("stories")) sent = item.getAsJsonObject().getAsJsonArray("stories");
        }
        List<StoryPage> stories = SkinNutritionCache.Companion.read("stories", "en");
        // The same count and first title show the cache kept the server's list in its order.
        assertEquals(sent.size(), stories.size());
        assertEquals(sent.get(0).getAsJsonObject().get("title").getAsString(), stories.get(0).getTitle());

        SkinNutritionContentViewModel malay = new SkinNutritionContentViewModel();
        malay.loadContent("bm", "1.0");
        assertEquals(1, ContentServerRule.await(malay.getLiveData()).getStatus());
        List<StoryPage> malayStories = SkinNutritionCache.Companion.read("stories", "bm");
        // Needs the server's first story title to differ between the two languages.
        assertNotEquals(stories.get(0).getTitle(), malayStories.get(0).getTitle());
    }

    @Test
    public void aRefusedLoadReportsStatusTwo() throws Exception {
        SkinNutritionContentViewModel viewModel = new SkinNutritionContentViewModel();
        // The server refuses version 9.9, so the load must end in status 2.
        viewModel.loadContent("en", "9.9");
        assertEquals(2, ContentServerRule.await(viewModel.getLiveData()).getStatus());
    }
}
