package com.bravimex.www.essentialsbyartistry.essentials.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.home.viewmodel.HomeViewModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Loads the Essentials content from the stand-in server as the app does, and starts screens on it. */
public final class EssentialsScreens {
    private EssentialsScreens() {
    }

    /** Loads the content of a language and makes it the chosen one, as the app's menu does. */
    public static void load(String language, String locale) throws InterruptedException {
        EssentialsCache.companion.saveLanguage(new LanguageModel(language, locale, null));
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.loadContent(language);
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        // Picasso finds its context through its content provider, which the host starts on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.bravimex.essentials.com.squareup.picasso").close();
        // No browser here offers a Custom Tabs service, so binding to one fails as on such a device.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    public static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper a little past now, so posted work and short animations finish. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
