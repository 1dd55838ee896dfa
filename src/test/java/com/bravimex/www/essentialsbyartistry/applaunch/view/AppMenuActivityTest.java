/*
 * Robolectric tests for the launch flow: the splash timing, the menu's section tiles, its error
 * dialog with retry, its storage permission handling, and a language change made in a section
 * drawer. Each test gets a fresh content server through ContentServerRule and starts from emptied
 * Paper books. The helpers drive the main looper in short rounds, sleeping between them so that
 * work on background threads can post its results before the wait gives up.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity;
import com.bravimex.www.essentialsbyartistry.signature.view.SignatureMainActivity;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivity;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivityTest;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import io.paperdb.Paper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMenuActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * tearDown runs first too, so the test starts from empty books whatever ran before it. The
     * storage permission is granted so that a tap loads at once instead of stopping at the
     * permission request; the permission test brings that request back by denying it.
     */
    @Before
    public void setUp() {
        tearDown();
        SkinNutritionMainActivityTest.startPicasso();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** No cached content or saved language carries over between tests. */
    @After
    public void tearDown() {
        for (String book : new String[] {"signature", "power_of_reset"}) Paper.book(book).destroy();
        SkinNutritionMainActivityTest.clearCaches();
    }

    /** Taps a tile, then runs the main looper until the menu opens another screen. */
    static Intent tapAndAwait(Activity menu, int tile) throws InterruptedException {
        // Runs up to 1000 rounds of idling and a 10ms sleep, so the wait lasts at least ten
        // seconds before failing. Each round checks whether the menu has started a screen.
        menu.findViewById(tile).performClick();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(menu).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("the menu opened nothing");
    }

    /**
     * Skips previous, so after a retry only a newly shown dialog counts. The wait lasts at least
     * five seconds (500 rounds of 10ms).
     */
    static AlertDialog awaitDialog(AlertDialog previous) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != previous) return dialog;
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void theSplashOpensTheMenuAfterThreeSeconds() {
        Activity splash = Robolectric.buildActivity(AppLaunchActivity.class).setup().get();
        // At 2900ms nothing has started, and 200ms later, at 3100ms, the menu has, so the delay
        // falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(AppMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTileLoadsItsSectionAndOpensIt() throws Exception {
        int[] tiles = {ViewIds.imgSignature, ViewIds.imgEssentials, ViewIds.imgPowerOfReset, ViewIds.imgSkinNutrition};
        Class<?>[] screens = {SignatureMainActivity.class, EssentialsMainActivity.class, PowerOfResetMainActivity.class, SkinNutritionMainActivity.class};
        // Uses a new menu for each tile, since the menu finishes once it opens a section. Tiles
        // and screens pair up by index.
        for (int i = 0; i < tiles.length; i++) {
            Activity menu = Robolectric.buildActivity(AppMenuActivity.class).setup().get();
            assertEquals(screens[i].getName(), tapAndAwait(menu, tiles[i]).getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void aRefusedLoadShowsTheErrorWhoseRetryLoadsAgain() throws Exception {
        // This saved language makes the content server refuse the essentials load.
        EssentialsCache.companion.saveLanguage(new LanguageModel("xx", "en", "XX"));
        Activity menu = Robolectric.buildActivity(AppMenuActivity.class).setup().get();
        menu.findViewById(ViewIds.imgEssentials).performClick();
        AlertDialog error = awaitDialog(null);
        assertEquals(menu.getString(R.string.splash_screen_error),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());

        // The loader is hidden again once the error shows.
        assertEquals(View.GONE, menu.findViewById(ViewIds.landingLoaderLayout).getVisibility());

        // The positive button retries; a second, different dialog shows that another load ran and
        // failed again.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotSame(error, awaitDialog(error));
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainAndAnInterruptedRequestLoadsNothing() {
        // With the permission denied, the tap asks for it with request code 1000 instead of
        // loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity menu = Robolectric.buildActivity(AppMenuActivity.class).setup().get();
        menu.findViewById(ViewIds.imgEssentials).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);

        // A denial does not lead to a new request, because the last request stays the same object.
        menu.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(menu).getLastRequestedPermission());
        // An empty result array, as from an interrupted request, starts no load and leaves the
        // loader hidden.
        menu.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[0]);
        assertEquals(View.GONE, menu.findViewById(ViewIds.landingLoaderLayout).getVisibility());
        // A grant starts the load, which shows as the loader becoming visible.
        menu.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, menu.findViewById(ViewIds.landingLoaderLayout).getVisibility());
    }

    @Test
    public void aLanguageChosenInADrawerMakesTheNextLoadAskForIt() throws Exception {
        Activity menu = Robolectric.buildActivity(AppMenuActivity.class).setup().get();
        Intent opened = tapAndAwait(menu, ViewIds.imgSkinNutrition);
        Activity section = Robolectric.buildActivity(SkinNutritionMainActivity.class, opened).setup().get();
        ((DrawerLayout) section.findViewById(R.id.mainDrawerLayout)).openDrawer(GravityCompat.START, false);
        SkinNutritionMainActivityTest.menuRow(section, "Language").performClick();
        SkinNutritionMainActivityTest.menuRow(section, "Bahasa").performClick();
        // Choosing a language sends the app back to the menu.
        Intent back = shadowOf(section).getNextStartedActivity();
        assertEquals(AppMenuActivity.class.getName(), back.getComponent().getClassName());

        // Nothing is cached for bm before the next load. After the tile is tapped again, the bm
        // sections are cached, so that load asked for the chosen language.
        assertFalse(SkinNutritionCache.Companion.isCached("bm"));
        Activity menuAgain = Robolectric.buildActivity(AppMenuActivity.class, back).setup().get();
        assertEquals(SkinNutritionMainActivity.class.getName(), tapAndAwait(menuAgain, ViewIds.imgSkinNutrition).getComponent().getClassName());
        assertTrue(SkinNutritionCache.Companion.isCached("bm"));
    }
}
