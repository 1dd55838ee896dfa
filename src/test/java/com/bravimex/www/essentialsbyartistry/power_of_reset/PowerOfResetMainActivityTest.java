/*
 * Robolectric tests for the Power of Reset section: its main activity, where a bottom bar switches
 * a ViewPager of tabs that ignores swipes; its drawer; and the about, product-detail and
 * rebuild-detail activities it starts. Each test loads content for a language through
 * PowerOfResetViewModel, builds the activity, then advances the paused main looper by set amounts,
 * because posted work and animations run only when that clock moves. Started activities are read
 * back from the shadow activity and built by hand from their intents. The fixed 400 by 800 dp
 * screen gives views such as the pie chart a known size for the tap maths.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.presentation.PowerOfResetViewModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.ui.home.PowerOfResetHomeFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.ui.range.PowerOfResetRangeFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.about.PowerOfResetAboutActivity;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.product.PowerOfResetProductDetailActivity;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.product.PowerOfResetProductFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.product.ProductAdapter;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress.CustomPieChart;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress.HighlightVideoFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress.PowerOfResetProgressFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress.TransformationChartDetailFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.HowItWorkDetailFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.PowerOfResetRebuildDetailActivity;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.RebuildAdapter;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.RebuildDetailFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.RebuildPageFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.squareup.picasso.PicassoProvider;

import io.paperdb.Paper;

import kotlin.Unit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class PowerOfResetMainActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();
    /**
     * Holds the lifecycle of the activity that start() built, so a test can pause it later.
     */
    private ActivityController<PowerOfResetMainActivity> controller;

    /**
     * The host creates no content providers from the manifest, and Picasso reads its context from
     * its own. Paper outlives a test, so the saved language is cleared as on a fresh install.
     */
    @Before
    public void freshInstall() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Paper.book().destroy();
    }

    /** Loads the content in this language through the view model, as the menu does, then opens the section. */
    private PowerOfResetMainActivity start(String language) throws Exception {
        // Content must be cached before the activity is built; setup runs create through resume,
        // and idle(100) runs what the activity posts on creation.
        load(language);
        controller = Robolectric.buildActivity(PowerOfResetMainActivity.class).setup();
        idle(100);
        return controller.get();
    }

    private static void load(String language) throws Exception {
        PowerOfResetViewModel viewModel = new PowerOfResetViewModel();
        // The load must end with status 1 before any screen reads the cache; otherwise the
        // assertion fails here.
        viewModel.loadPowerOfReset(language);
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by this many milliseconds and runs
        // each task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Images and shared files arrive from Picasso's threads: lets them run until the condition holds. */
    private static void awaitImages(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep and a 50 ms idle; it returns when the condition
        // holds or the rounds run out, without failing, so callers assert on their own.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(50);
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragments, not child fragments, and returns the first
        // instance of the type; it throws AssertionError when none is present.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        // Unlike the other test files' helpers, this one trims the text.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private static void tab(Activity activity, int layoutId) {
        // The click selects the tab, and the idle lets the pager switch and the bar recolour
        // itself.
        activity.findViewById(layoutId).performClick();
        idle(100);
    }

    private static View row(RecyclerView list, int position) {
        // Scroll and idle so the row is laid out; findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the pager shows now. */
    private static Fragment page(ViewPager pager) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** Runs the drawer's slide to its end (it moves on draw passes, which the host does not make). */
    private static void settle(DrawerLayout drawer) {
        // Idle long enough for the slide to come due; two computeScroll calls apply its positions
        // in place of draw passes, and the last idle runs the drawer's open or close callbacks.
        idle(1000);
        drawer.computeScroll();
        drawer.computeScroll();
        idle(100);
    }

    private static void openDrawerAndTap(PowerOfResetMainActivity activity, String entry) {
        // The drawer is opened from the home tab's menu button, whichever tab is showing.
        fragment(activity, PowerOfResetHomeFragment.class).requireView().findViewById(ViewIds.menuImageView).performClick();
        settle(activity.findViewById(ViewIds.dlPowerOfResetMainDrawer));
        RecyclerView menu = activity.findViewById(ViewIds.powerOfResetMenuRecyclerView);
        // Only laid-out rows are searched. A row is either a TextView itself or holds
        // tv_nav_submenu_title, and the entry must match its text exactly.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            TextView title = child instanceof TextView ? (TextView) child : child.findViewById(R.id.tv_nav_submenu_title);
            if (entry.equals(title.getText().toString())) {
                child.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + entry);
    }

    private static void tapSlice(CustomPieChart chart, int index, int count) {
        // Aims at the middle of a slice, at 85% of the radius, taking slice 0 to start at 270
        // degrees and each slice to span 360/count; y grows downward on screen. For slice 3 of 14:
        // 270 + 25.714 * 3.5 = 360, so cos is 1 and the point lies 0.85 radius right of the
        // centre.
        double angle = Math.toRadians(270 + 360.0 / count * (index + 0.5));
        float x = chart.getWidth() / 2f + (float) (Math.cos(angle) * chart.getRadius() * 0.85);
        float y = chart.getHeight() / 2f + (float) (Math.sin(angle) * chart.getRadius() * 0.85);
        // A DOWN and an UP at the same point make a tap; the 1500 ms idle lets the chart and the
        // info panel finish updating.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(1500);
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Checks the bar's colours before and after a tab change, and that the pager ignores touches.
     */
    @Test
    public void bottomBarShowsTheTappedTabInThePrimaryColour() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        ViewPager pager = activity.findViewById(ViewIds.powerOfResetMainViewPager);
        int primary = ContextCompat.getColor(activity, R.color.colorPowerOfResetPrimary);
        int inactive = ContextCompat.getColor(activity, R.color.colorPowerOfResetInactiveMenu);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, ((TextView) activity.findViewById(ViewIds.powerOfResetBottomNavHomeTextView)).getCurrentTextColor());
        assertEquals(inactive, ((TextView) activity.findViewById(ViewIds.powerOfResetBottomNavRebuildTextView)).getCurrentTextColor());

        tab(activity, ViewIds.powerOfResetBottomNavRebuildLayout);
        // The rebuild tab is page 3 of the pager.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(primary, ((TextView) activity.findViewById(ViewIds.powerOfResetBottomNavRebuildTextView)).getCurrentTextColor());
        // The selected icon is tinted with the primary colour in SRC_ATOP mode, and the others
        // with the inactive colour.
        assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(ViewIds.powerOfResetBottomNavRebuildImageView)).getColorFilter());
        assertEquals(inactive, ((TextView) activity.findViewById(ViewIds.powerOfResetBottomNavHomeTextView)).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(inactive, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(ViewIds.powerOfResetBottomNavHomeImageView)).getColorFilter());
        // onTouchEvent returns false on a DOWN event, so the pager takes no swipes and tabs change
        // only through the bar.
        assertFalse("swiping is off", pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    /**
     * Opens and closes the drawer, changes the language from it, then leaves for the app menu from
     * a Malay screen.
     */
    @Test
    public void drawerOpensFromATabAndItsEntriesReturnToTheMenu() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        DrawerLayout drawer = activity.findViewById(ViewIds.dlPowerOfResetMainDrawer);
        // The rebuild tab's own menu button also opens the drawer.
        fragment(activity, RebuildPageFragment.class).requireView().findViewById(ViewIds.menuImageView).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(ViewIds.ivPowerOfResetCloseMenu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Tapping Language expands its sub-entries in place, leaving six rows.
        openDrawerAndTap(activity, "Language");
        RecyclerView menu = activity.findViewById(ViewIds.powerOfResetMenuRecyclerView);
        assertEquals(6, menu.getChildCount());
        // Choosing Bahasa saves language "bm" with locale "ms", finishes the section and starts
        // AppMenuActivity.
        openDrawerAndTap(activity, "Bahasa");
        LanguageModel saved = EssentialsCache.companion.getLanguage();
        assertEquals("bm", saved.getIso2Code());
        assertEquals("ms", saved.getLocaleCode());
        assertTrue(activity.isFinishing());
        nextStarted(activity, AppMenuActivity.class);

        // Malay content is loaded before the second start; the main-menu entry is found through
        // its string resource.
        load("bm");
        PowerOfResetMainActivity again = Robolectric.buildActivity(PowerOfResetMainActivity.class).setup().get();
        idle(100);
        openDrawerAndTap(again, again.getString(R.string.menu_main_menu));
        assertTrue(again.isFinishing());
        nextStarted(again, AppMenuActivity.class);
    }

    /**
     * Opens About from the drawer, follows its privacy and terms links, and checks that the
     * privacy page has no links.
     */
    @Test
    public void aboutShowsTheCachedTextAndItsLinksReopenIt() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        openDrawerAndTap(activity, "About");
        Intent intent = nextStarted(activity, PowerOfResetAboutActivity.class);

        PowerOfResetAboutActivity about = Robolectric.buildActivity(PowerOfResetAboutActivity.class, intent).setup().get();
        // The texts are read from the window's decor view, the root of the whole activity.
        assertEquals("About 14 Night Reset", text(about.getWindow().getDecorView(), ViewIds.aboutTitleTextView));
        assertEquals("A two-week night routine for tired skin.", text(about.getWindow().getDecorView(), ViewIds.tvContent));
        about.findViewById(ViewIds.tvPrivacy).performClick();
        // The privacy link starts the same about activity with its own title and "enableLink"
        // false.
        Intent privacy = nextStarted(about, PowerOfResetAboutActivity.class);
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
        assertFalse(privacy.getBooleanExtra("enableLink", true));
        about.findViewById(ViewIds.tvTermOfUse).performClick();
        assertEquals("Terms of Use", nextStarted(about, PowerOfResetAboutActivity.class).getStringExtra("title"));

        PowerOfResetAboutActivity privacyPage = Robolectric.buildActivity(PowerOfResetAboutActivity.class, privacy).setup().get();
        assertTrue(text(privacyPage.getWindow().getDecorView(), ViewIds.tvContent).startsWith("The app keeps your answers"));
        // Opened with "enableLink" false, the page hides its privacy link.
        assertEquals(View.GONE, privacyPage.findViewById(ViewIds.tvPrivacy).getVisibility());
        about.findViewById(ViewIds.backImageView).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * The home tab shows cached texts, and its background picture arrives from Picasso.
     */
    @Test
    public void homeTabShowsTitleAndDescription() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        View home = fragment(activity, PowerOfResetHomeFragment.class).requireView();
        assertEquals("14 Night Reset", text(home, ViewIds.homeTitleTextView));
        assertEquals("One night serum, fourteen nights, visible change.", text(home, ViewIds.homeDescriptionTextView));
        ImageView background = home.findViewById(ViewIds.homeBackgroundImageView);
        // The picture loads on Picasso's threads, so the test waits until the drawable is set.
        awaitImages(() -> background.getDrawable() != null);
        assertNotNull(background.getDrawable());
    }

    /**
     * Plays and pauses the tab's video, then opens the third product card's detail.
     */
    @Test
    public void productTabPlaysItsVideoAndACardOpensItsDetail() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        tab(activity, ViewIds.powerOfResetBottomNavProductLayout);
        PowerOfResetProductFragment product = fragment(activity, PowerOfResetProductFragment.class);
        View view = product.requireView();
        assertEquals("The Products", text(view, R.id.productTitleTextView));
        assertEquals("Three steps each night", text(view, R.id.productSubTitleTextView));

        // The play button hides itself, shows the player view and sets the player to play when
        // ready.
        View play = view.findViewById(R.id.productDummyPlayButton);
        play.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.productExoPlayerView).getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(product.getPlayer().getPlayWhenReady());
        // Leaving the tab pauses the player.
        tab(activity, ViewIds.powerOfResetBottomNavHomeLayout);
        assertFalse("paused when the tab is left", product.getPlayer().getPlayWhenReady());
        // Play is turned back on by hand to show that pausing the activity lifecycle also pauses
        // the player.
        product.getPlayer().setPlayWhenReady(true);
        controller.pause();
        assertFalse("paused with the app", product.getPlayer().getPlayWhenReady());

        RecyclerView cards = view.findViewById(R.id.productRecyclerView);
        assertEquals(3, cards.getAdapter().getItemCount());
        row(cards, 2).findViewById(ViewIds.productCardView).performClick();
        Intent intent = nextStarted(activity, PowerOfResetProductDetailActivity.class);
        PowerOfResetProductDetailActivity detail = Robolectric.buildActivity(PowerOfResetProductDetailActivity.class, intent).setup().get();
        idle(100);
        View page = page(detail.findViewById(ViewIds.productDetailViewPager)).requireView();
        assertEquals("Step 3", text(page, R.id.productTextView));
        assertEquals("Reset Cream", text(page, R.id.productTitleTextView));
        // The product's HTML goes to the WebView through loadDataWithBaseURL, and the shadow keeps
        // the last data loaded.
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.productDetailWebView));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Locks in the serum overnight."));
        // Card 2 is the last of three, so its hint points only left.
        assertEquals("Swipe left for more", text(page, R.id.productSwipeInfoTextView));
        page.findViewById(R.id.closeFloationActionButton).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Taps an active slice, opens its detail overlay, then opens the highlight video and checks
     * that it loads once.
     */
    @Test
    public void progressTabSelectsASliceAndOpensItsDetailAndTheVideo() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        tab(activity, ViewIds.powerOfResetBottomNavProgressLayout);
        View view = fragment(activity, PowerOfResetProgressFragment.class).requireView();
        CustomPieChart chart = view.findViewById(R.id.pieChart);
        // Fourteen slices, one per night; for this content, slice 3 is drawn active and slice 4
        // inactive.
        assertEquals(14, chart.getData().getDataSet().getEntryCount());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPowerOfResetProgressActive), chart.getData().getDataSet().getColor(3));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPowerOfResetProgressInactive), chart.getData().getDataSet().getColor(4));

        // Slice 3 shows its info and image and is marked for highlight; the indicator turns to 90
        // degrees, because the middle of slice 3 of 14 lies 3.5 * 360 / 14 = 90 degrees along.
        tapSlice(chart, 3, 14);
        assertEquals(View.VISIBLE, view.findViewById(R.id.transformationChartInfoLayout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.transformationChartImageView).getVisibility());
        assertEquals("Night 4: less dryness.", text(view, R.id.transformationChartDetailTextView));
        assertEquals("See night 4", text(view, R.id.transformationChartInfoButton));
        assertTrue(chart.needsHighlight(3));
        assertEquals("the middle of the fourth of 14 slices", 90f, view.findViewById(R.id.indicatorImageView).getRotation(), 0.01f);

        // The info button adds the detail fragment, the 500 ms idle runs that transaction, and the
        // dismiss button removes it.
        view.findViewById(R.id.transformationChartInfoButton).performClick();
        idle(500);
        TransformationChartDetailFragment detail = fragment(activity, TransformationChartDetailFragment.class);
        assertEquals("Moisture levels start to rise.", text(detail.requireView(), R.id.overlayTitleTextView));
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.transformationChartDetailCardView).getVisibility());
        detail.requireView().findViewById(R.id.overlayProgressDismissIV).performClick();
        idle(100);
        assertFalse(detail.isAdded());

        view.findViewById(R.id.actProgressPlayVideoMB).performClick();
        idle(100);
        HighlightVideoFragment video = fragment(activity, HighlightVideoFragment.class);
        View player = video.requireView().findViewById(ViewIds.youTubePlayerView);
        // A dynamic proxy implements YouTubePlayer; it records the arguments of each loadVideo
        // call and returns false for boolean methods and null for all others.
        List<Object[]> loads = new ArrayList<>();
        YouTubePlayer youTube = (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{YouTubePlayer.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("loadVideo")) loads.add(args);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // Private fields are read by reflection to reach the player object inside the view, whose
        // listeners include the fragment's ready listener.
        Object webPlayer = field(field(player, "legacyTubePlayerView"), "youTubePlayer");
        // Handing the proxy to that listener's onReady must make the fragment load exactly one
        // video, "resetVid001".
        for (Object listener : (Collection<?>) webPlayer.getClass().getMethod("getListeners").invoke(webPlayer)) {
            if (listener instanceof HighlightVideoFragment.PlayerReadyListener) ((HighlightVideoFragment.PlayerReadyListener) listener).onReady(youTube);
        }
        assertEquals(1, loads.size());
        assertEquals("resetVid001", loads.get(0)[0]);
        // The back button removes the video fragment.
        video.requireView().findViewById(ViewIds.backFloatingActionButton).performClick();
        idle(100);
        assertFalse(video.isAdded());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's runtime class, not inherited
        // ones; setAccessible lifts the private check.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Opens the how-it-works page from rebuild card 1 and moves its stepper to step 3.
     */
    @Test
    public void rebuildTabOpensTheHowItWorksStepper() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        tab(activity, ViewIds.powerOfResetBottomNavRebuildLayout);
        View view = fragment(activity, RebuildPageFragment.class).requireView();
        assertEquals("Rebuild", text(view, ViewIds.rebuildTitleTextView));
        assertEquals("What happens while you sleep", text(view, ViewIds.rebuildHeadingTextView));
        RecyclerView cards = view.findViewById(ViewIds.rebuildRecyclerView);
        assertEquals(3, cards.getAdapter().getItemCount());
        row(cards, 1).findViewById(ViewIds.rebuildCardView).performClick();

        Intent intent = nextStarted(activity, PowerOfResetRebuildDetailActivity.class);
        PowerOfResetRebuildDetailActivity detail = Robolectric.buildActivity(PowerOfResetRebuildDetailActivity.class, intent).setup().get();
        idle(100);
        // Card 1 opens the detail pager at position 1, which is the how-it-works page.
        Fragment howItWorks = page(detail.findViewById(ViewIds.rebuildViewPager));
        View page = howItWorks.requireView();
        assertEquals("How it works", text(page, ViewIds.rebuildSectionHOWTitleTextView));
        RecyclerView stepper = page.findViewById(ViewIds.rebuildSectionHOWStepperRecyclerView);
        // Stepper labels are one-based, so row 3 reads "4".
        assertEquals("4", text(row(stepper, 3), ViewIds.powerOfResetStepperTextView));
        // Only the selected step's layout has a background: row 0 has one at first and loses it
        // once row 2 is chosen.
        assertNotNull(row(stepper, 0).findViewById(ViewIds.powerOfResetStepperLayout).getBackground());
        assertEquals("Minutes after applying", text(page, ViewIds.rebuildSectionHOWFooterTextView));

        // Choosing a step moves the inner pager to it and updates the footer text and the
        // WebView's HTML to match.
        row(stepper, 2).findViewById(ViewIds.powerOfResetStepperLayout).performClick();
        idle(100);
        ViewPager steps = page.findViewById(ViewIds.rebuildSectionHOWViewPager);
        assertEquals(2, steps.getCurrentItem());
        assertEquals("During deep sleep", text(page, ViewIds.rebuildSectionHOWFooterTextView));
        assertTrue(shadowOf((WebView) page.findViewById(ViewIds.rebuildSectionHOWDetailWebview)).getLastLoadData().data.contains("Skin repairs its barrier."));
        assertEquals(null, row(stepper, 0).findViewById(ViewIds.powerOfResetStepperLayout).getBackground());
        // The steps pager's pages are child fragments of the how-it-works page.
        assertTrue(howItWorks.getChildFragmentManager().getFragments().contains(page(steps)));
        LottieAnimationView animation = page(steps).requireView().findViewById(ViewIds.howItWorkAnimationView);
        // The private animationResId shows that step 3 plays R.raw.step3.
        assertEquals(R.raw.step3, field(animation, "animationResId"));
        page.findViewById(ViewIds.closeButton).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Binds an item without a picture to a row holder that already shows one, for both the rebuild
     * list and the product list.
     */
    @Test
    public void aRecycledProductCardOrRebuildRowDropsThePictureBoundBefore() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        // A section item with a null first value and an empty list, used as the item without a
        // picture.
        PowerOfResetSectionItemModel noImage = new PowerOfResetSectionItemModel(null, new ArrayList<>(), "none");
        RecyclerView rebuild = fragment(activity, RebuildPageFragment.class).requireView().findViewById(ViewIds.rebuildRecyclerView);
        ImageView rebuildImage = row(rebuild, 0).findViewById(ViewIds.rebuildImageView);
        // The picture must arrive first; binding the item without a picture to the same holder
        // must then clear it to null.
        awaitImages(() -> rebuildImage.getDrawable() != null);
        ((RebuildAdapter.RebuildViewHolder) rebuild.findViewHolderForAdapterPosition(0)).bind(noImage, 0, (item, position) -> Unit.INSTANCE, true);
        assertNull(rebuildImage.getDrawable());

        tab(activity, ViewIds.powerOfResetBottomNavProductLayout);
        RecyclerView cards = fragment(activity, PowerOfResetProductFragment.class).requireView().findViewById(R.id.productRecyclerView);
        // The same check on the first product card.
        ImageView cardImage = row(cards, 0).findViewById(ViewIds.productImageView);
        awaitImages(() -> cardImage.getDrawable() != null);
        ((ProductAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(0)).bind(noImage, 0, (item, position) -> Unit.INSTANCE, true);
        assertNull(cardImage.getDrawable());
    }

    /**
     * Opens phase 1 from rebuild card 0 and reads its texts and item rows.
     */
    @Test
    public void rebuildSectionPageListsItsItems() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        View cards = fragment(activity, RebuildPageFragment.class).requireView().findViewById(ViewIds.rebuildRecyclerView);
        row((RecyclerView) cards, 0).findViewById(ViewIds.rebuildCardView).performClick();
        Intent intent = nextStarted(activity, PowerOfResetRebuildDetailActivity.class);
        PowerOfResetRebuildDetailActivity detail = Robolectric.buildActivity(PowerOfResetRebuildDetailActivity.class, intent).setup().get();
        idle(100);
        View page = page(detail.findViewById(ViewIds.rebuildViewPager)).requireView();
        assertEquals("Phase 1", text(page, ViewIds.rebuildSectionTitleTextView));
        assertEquals("Clear", text(page, ViewIds.rebuildSectionHeadingTextView));
        assertEquals("Nights 1 to 4", text(page, ViewIds.rebuildSectionExtraTextView));
        // Page 0 is the first page, so its hint points only right.
        assertEquals("Swipe right for more", text(page, ViewIds.rebuildSectionSwipeTextView));
        RecyclerView items = page.findViewById(ViewIds.rebuildSectionItemRecyclerView);
        assertEquals(2, items.getAdapter().getItemCount());
        View item = row(items, 1);
        assertEquals("Oil and water find their balance.", text(item, ViewIds.rebuildItemDescriptionTextView));
        assertEquals(View.VISIBLE, item.findViewById(ViewIds.rebuildItemImageView).getVisibility());
        page.findViewById(ViewIds.closeFloationActionButton).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Checks the range card texts, then the shop and share buttons on card 1.
     */
    @Test
    public void rangeTabSharesAndShops() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        tab(activity, ViewIds.powerOfResetBottomNavRangeLayout);
        View view = fragment(activity, PowerOfResetRangeFragment.class).requireView();
        assertEquals("The Range", text(view, ViewIds.rangeTitleTextView));
        assertEquals("Everything you need for the reset.", text(view, ViewIds.rangeSubTitleTextView));
        View card = row(view.findViewById(ViewIds.rangeRecyclerView), 1);
        assertEquals("Reset Serum refill", text(card, ViewIds.rangeTitleTextView));
        assertEquals("Fourteen more vials.", text(card, ViewIds.rangeDescTextView));

        // No browser on the host offers the Custom Tabs service to bind to.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // Even with no service bound, the VIEW intent carries the Custom Tabs session extra key.
        card.findViewById(ViewIds.shopButton).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(server.url("shop/reset-serum"), shop.getDataString());
        assertTrue(shop.hasExtra("android.support.customtabs.extra.SESSION"));

        // Share opens the chooser only after Picasso has loaded the image. peekNextStartedActivity
        // polls without removing the intent, so getNextStartedActivity can still take it.
        card.findViewById(ViewIds.shareButton).performClick();
        awaitImages(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the share sheet opens once the image has loaded", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chosen picture rides in EXTRA_STREAM.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailScreensOpenAtTheTappedCard() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        RecyclerView products = fragment(activity, PowerOfResetProductFragment.class).requireView().findViewById(R.id.productRecyclerView);
        RecyclerView rebuilds = fragment(activity, RebuildPageFragment.class).requireView().findViewById(ViewIds.rebuildRecyclerView);
        // For each of the three cards, the product and rebuild detail pagers open at that card's
        // position.
        for (int position = 0; position < 3; position++) {
            row(products, position).findViewById(ViewIds.productCardView).performClick();
            Intent product = nextStarted(activity, PowerOfResetProductDetailActivity.class);
            ViewPager productPager = Robolectric.buildActivity(PowerOfResetProductDetailActivity.class, product).setup().get().findViewById(ViewIds.productDetailViewPager);
            assertEquals(position, productPager.getCurrentItem());

            row(rebuilds, position).findViewById(ViewIds.rebuildCardView).performClick();
            Intent rebuild = nextStarted(activity, PowerOfResetRebuildDetailActivity.class);
            ViewPager rebuildPager = Robolectric.buildActivity(PowerOfResetRebuildDetailActivity.class, rebuild).setup().get().findViewById(ViewIds.rebuildViewPager);
            assertEquals(position, rebuildPager.getCurrentItem());
        }
    }

    /**
     * With a Malay language saved and "bm" content, each product page's swipe hint follows its
     * position.
     */
    @Test
    public void swipeHintSaysWhichWayByPositionInTheContentsLanguage() throws Exception {
        EssentialsCache.companion.saveLanguage(new LanguageModel("bm", "ms", "MY"));
        PowerOfResetMainActivity activity = start("bm");
        // This section uses its own extra key, "power_of_reset_selected_product_position", which
        // differs from the essentials one.
        Intent intent = new Intent(activity, PowerOfResetProductDetailActivity.class).putExtra("power_of_reset_selected_product_position", 1);
        PowerOfResetProductDetailActivity detail = Robolectric.buildActivity(PowerOfResetProductDetailActivity.class, intent).setup().get();
        idle(100);
        ViewPager pager = detail.findViewById(ViewIds.productDetailViewPager);
        String[] hints = {"Leret ke kanan untuk lagi", "Leret ke kiri atau kanan untuk lagi", "Leret ke kiri untuk lagi"};
        for (int position = 0; position < 3; position++) {
            // The pager sits at 1 and keeps one page on each side by default, so pages 0, 1 and 2
            // all have views.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
            assertEquals(hints[position], text(page, R.id.productSwipeInfoTextView));
        }
    }

    /**
     * Slice 0 can be selected and shows the info panel; slice 1 cannot, so a tap on it hides the
     * panel and it is not highlighted.
     */
    @Test
    public void aNonClickableSliceHidesTheInfoAndIsNotHighlighted() throws Exception {
        PowerOfResetMainActivity activity = start("en");
        tab(activity, ViewIds.powerOfResetBottomNavProgressLayout);
        View view = fragment(activity, PowerOfResetProgressFragment.class).requireView();
        CustomPieChart chart = view.findViewById(R.id.pieChart);
        tapSlice(chart, 0, 14);
        assertEquals(View.VISIBLE, view.findViewById(R.id.transformationChartInfoLayout).getVisibility());
        tapSlice(chart, 1, 14);
        assertEquals(View.GONE, view.findViewById(R.id.transformationChartInfoLayout).getVisibility());
        assertFalse(chart.needsHighlight(1));
    }

    /**
     * Built without an intent, the rebuild detail activity's adapter picks each page's fragment by
     * section key: positions 0 and 2 get RebuildDetailFragment, and position 1 gets the
     * how-it-works page.
     */
    @Test
    public void rebuildPagerChoosesItsPageBySectionKey() throws Exception {
        load("en");
        PowerOfResetRebuildDetailActivity detail = Robolectric.buildActivity(PowerOfResetRebuildDetailActivity.class).setup().get();
        assertSame(RebuildDetailFragment.class, detail.pagerAdapter.getItem(0).getClass());
        assertSame(HowItWorkDetailFragment.class, detail.pagerAdapter.getItem(1).getClass());
        assertSame(RebuildDetailFragment.class, detail.pagerAdapter.getItem(2).getClass());
    }
}
