/*
 * Loads the English content through HomeViewModel, then has ImagePreloadManager fetch the images
 * of the first main-page section twice. On the first run, with the section as served, the state
 * ends at status 3 and the first image can be read back through ImageCache. On the second run an
 * unreachable image URL is appended, and the state ends at status 4.
 */
package com.bravimex.www.essentialsbyartistry.base;

import static org.junit.Assert.assertEquals;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;
import com.bravimex.www.essentialsbyartistry.home.viewmodel.HomeViewModel;

import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.ImageCacheTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePreloadManagerTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void downloadsASectionsImagesAndReportsAFailedOne() throws Exception {
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.loadContent("en");
        // Waits for the view model's published value; its data is the model the manager reads
        // image URLs from.
        EssentialsApiReturnModel model = ContentServerRule.await(viewModel.getLiveData()).getData();
        ImagePreloadManager manager = new ImagePreloadManager(RuntimeEnvironment.getApplication());

        manager.collectEssentialsImages("en", model);
        assertEquals(3, ContentServerRule.await(manager.getState()).getStatus());
        List<String> cached = new ArrayList<>();
        ImageCache.companion.getInstance(RuntimeEnvironment.getApplication())
                .downloadToCache(model.getMain_page().get(0).getImages().get(0), ImageCacheTest.recordInto(cached));
        assertEquals(List.of("success"), cached);

        // Both the manager and its published state are cleared, so the state read next comes from
        // the second run and not the 3 left over from the first.
        manager.reset();
        manager.getState().setValue(null);
        model.getMain_page().get(0).getImages().add(server.url("nothing/here.png"));
        manager.collectEssentialsImages("en", model);
        assertEquals(4, ContentServerRule.await(manager.getState()).getStatus());
    }
}
