package com.bravimex.www.essentialsbyartistry.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;
import com.bravimex.www.essentialsbyartistry.home.viewmodel.HomeViewModel;

import java.io.File;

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
        EssentialsApiReturnModel model = ContentServerRule.await(viewModel.getLiveData()).getData();
        ImagePreloadManager manager = new ImagePreloadManager(RuntimeEnvironment.getApplication());

        manager.collectEssentialsImages("en", model);
        assertEquals(3, ContentServerRule.await(manager.getState()).getStatus());
        String firstImage = model.getMain_page().get(0).getImages().get(0);
        File cacheFolder = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), ".ess_images");
        assertTrue(new File(cacheFolder, firstImage.substring(firstImage.lastIndexOf('/') + 1)).exists());

        manager.reset();
        manager.getState().setValue(null);
        model.getMain_page().get(0).getImages().add(server.url("nothing/here.png"));
        manager.collectEssentialsImages("en", model);
        assertEquals(4, ContentServerRule.await(manager.getState()).getStatus());
    }
}
