/*
 * Drives the skin-nutrition main activity and its screens under Robolectric. The content comes
 * from setUp, which saves English as the app language, resets Picasso and fetches and caches
 * English content through SkinNutritionContentViewModel. Each test opens the activity with setup
 * and then settle, which runs the main looper forward. It then clicks views and checks texts,
 * colours, pager positions and started intents. tearDown destroys both Paper books so no cache or
 * saved language reaches the next test. The helpers clearCaches, startPicasso, load, settle, text,
 * fragment and menuRow are public static so other tests can share them.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.video.FullScreenVideoActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.domain.viewmodel.SkinNutritionContentViewModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.story.StoryFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.story.StoryInfoFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.story.StoryTraceabilityDetailFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.ui.home.HomeFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution.SkinNutritionSolutionHowToUseActivity;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution.SkinNutritionSolutionViewInfoActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SkinNutritionMainActivityTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh rule.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void setUp() throws Exception {
        startPicasso();
        // The screens show the content of the saved language, as the last test proves with Malay,
        // so a language is saved before any activity opens.
        EssentialsCache.companion.saveLanguage(new LanguageModel("en", "en", ""));
        // load asserts status 1, so a failed fetch stops each test in setUp before any screen
        // opens.
        load("en");
    }

    /** Leaves no cached content or saved language to the tests that run after these. */
    @After
    public void tearDown() {
        clearCaches();
    }

    public static void clearCaches() {
        Paper.book().destroy();
        Paper.book("skin_nutrition").destroy();
    }

    /**
     * What a device does when the app starts: Picasso's provider hands it the app's context, and its
     * threads are new (Robolectric ends the last test's threads, so its old instance is dropped).
     */
    public static void startPicasso() {
        // Creates the provider and calls its onCreate, as the platform does at app start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With the static singleton cleared, the next Picasso.get() builds a new instance on the
        // current test's context.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    public static void load(String language) throws Exception {
        // A new view model for each call, awaited until status 1, so the content is cached before
        // any screen reads it.
        SkinNutritionContentViewModel viewModel = new SkinNutritionContentViewModel();
        viewModel.loadContent(language, "1.0");
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
    }

    /** Runs the main looper's due work and the frames that lay the screen out again. */
    public static void settle() {
        // Each call moves the paused looper's clock 100 ms and runs what falls due, so repeated
        // calls wait longer, as the arrow animation loop does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static String text(Activity activity, int id) {
        // Trimmed so whitespace around served or layout text does not break the comparisons; the
        // cast throws if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, and returns the first
     * match. A missing fragment fails the test with its class name.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static SkinNutritionMainActivity open(ActivityController<SkinNutritionMainActivity> controller) {
        // setup runs create, start, postCreate, resume and makes the window visible; settle then
        // runs the work those steps posted.
        SkinNutritionMainActivity activity = controller.setup().get();
        settle();
        return activity;
    }

    private static SkinNutritionMainActivity open() {
        return open(Robolectric.buildActivity(SkinNutritionMainActivity.class));
    }

    private static int color(Activity activity, int id) {
        // Resolves a colour resource into the int that getCurrentTextColor is compared with.
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void opensOnHomeAndTheTabsSwitchPagesInTheirColours() {
        SkinNutritionMainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.skinNutritionMainViewPager);
        int accent = color(activity, R.color.colorSkinNutritionAccent);
        int black = color(activity, R.color.colorSkinNutritionBlackText);
        // Four pages, home first; the home tab's text is accent and the others are black.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(accent, ((TextView) activity.findViewById(R.id.skinNutritionBottomNavHomeTextView)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.skinNutritionBottomNavVideoTextView)).getCurrentTextColor());

        // The video tab selects page 3 and the solution tab page 2; the chosen tab turns accent
        // and the one left turns back to black.
        activity.findViewById(R.id.skinNutritionBottomNavVideoLayout).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(accent, ((TextView) activity.findViewById(R.id.skinNutritionBottomNavVideoTextView)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.skinNutritionBottomNavHomeTextView)).getCurrentTextColor());
        activity.findViewById(R.id.skinNutritionBottomNavSolutionLayout).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Built with times 0, a press at (100, 100) and no meta state; the pager declines it, so a
        // swipe does not move the pages.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    /**
     * Settles first so the drawer's list has laid out its rows. A row is either a TextView or
     * holds tv_nav_submenu_title, and its text must match exactly. Only attached rows are
     * searched, so a row scrolled off screen is not found.
     */
    public static View menuRow(Activity activity, String title) {
        settle();
        RecyclerView menu = activity.findViewById(R.id.skinNutritionMenuRecyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i) instanceof TextView ? (TextView) menu.getChildAt(i) : menu.getChildAt(i).findViewById(R.id.tv_nav_submenu_title);
            if (label != null && title.equals(label.getText().toString())) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu row " + title);
    }

    @Test
    public void drawerMainMenuAndLanguageGoBackToTheSectionMenu() {
        SkinNutritionMainActivity activity = open();
        ((DrawerLayout) activity.findViewById(R.id.mainDrawerLayout)).openDrawer(GravityCompat.START, false);
        // Main menu finishes this activity and starts AppMenuActivity.
        menuRow(activity, "Main menu").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(AppMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first activity is finishing, so the language path needs a second one.
        SkinNutritionMainActivity second = open();
        ((DrawerLayout) second.findViewById(R.id.mainDrawerLayout)).openDrawer(GravityCompat.START, false);
        // Language opens the language rows. Picking Bahasa saves iso "bm" with locale "ms",
        // finishes the activity and returns to AppMenuActivity.
        menuRow(second, "Language").performClick();
        menuRow(second, "Bahasa").performClick();
        LanguageModel saved = EssentialsCache.companion.getLanguage();
        assertEquals("bm", saved.getIso2Code());
        assertEquals("ms", saved.getLocaleCode());
        assertTrue(second.isFinishing());
        assertEquals(AppMenuActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsItsContentAndPlaysTheVideoUntilLeftOrPaused() {
        ActivityController<SkinNutritionMainActivity> controller = Robolectric.buildActivity(SkinNutritionMainActivity.class);
        SkinNutritionMainActivity activity = open(controller);
        assertEquals("Skin Nutrition", text(activity, R.id.skinNutritionHomeTextView));
        assertEquals("Feed your skin", text(activity, R.id.skinNutritionHomeHeadingTextView));
        assertEquals("Plant-based care made from simple ingredients.", text(activity, R.id.skinNutritionHomeDescTextView));
        assertEquals("Our three pillars", text(activity, R.id.skinNutritionHomePillarsTitleTextView));
        RecyclerView pillars = activity.findViewById(R.id.skinNutritionHomeRecyclerView);
        // Three pillars; getChildAt(0) is the first row laid out.
        assertEquals(3, pillars.getAdapter().getItemCount());
        assertEquals("Clean", text(pillars.getChildAt(0), R.id.skinNutritionPillarItemTitleTextView));
        assertEquals("No harsh ingredients.", text(pillars.getChildAt(0), R.id.skinNutritionPillarItemDescTextView));
        LottieAnimationView arrow = activity.findViewById(R.id.skinNutritionHomeArrowAnimationView);
        // Lottie loads compositions off the main thread, so this polls up to 100 settles, 10 s of
        // looper time, until the arrow's composition arrives.
        for (int i = 0; i < 100 && arrow.getComposition() == null; i++) settle();
        assertNotNull(arrow.getComposition());

        HomeFragment home = fragment(activity, HomeFragment.class);
        PlayerView playerView = activity.findViewById(R.id.skinNutritionHomeExoPlayerView);
        // The player view stays hidden until play is pressed; the test reads HomeFragment's player
        // field directly, so that field must stay visible to it.
        assertEquals(View.GONE, playerView.getVisibility());
        activity.findViewById(R.id.skinNutritionHomePlayButton).performClick();
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertSame(home.player, playerView.getPlayer());
        assertTrue(home.player.getPlayWhenReady());

        activity.findViewById(R.id.skinNutritionBottomNavStoryLayout).performClick();
        // Leaving the home tab stops playback. The test presses play again after coming back, then
        // checks that pausing the activity stops it too.
        assertFalse(home.player.getPlayWhenReady());
        activity.findViewById(R.id.skinNutritionBottomNavHomeLayout).performClick();
        activity.findViewById(R.id.skinNutritionHomePlayButton).performClick();
        assertTrue(home.player.getPlayWhenReady());
        controller.pause();
        assertFalse(home.player.getPlayWhenReady());
    }

    @Test
    public void storyPagesShowTheirContentAndTraceabilityInfoOpensOverTheScreen() {
        ActivityController<SkinNutritionMainActivity> controller = Robolectric.buildActivity(SkinNutritionMainActivity.class);
        SkinNutritionMainActivity activity = open(controller);
        activity.findViewById(R.id.skinNutritionBottomNavStoryLayout).performClick();
        settle();
        // The story tab shows the first page's text and the headings and item titles that the
        // content defines.
        assertEquals("It started with a kitchen and a few plants.", text(activity, R.id.skinNutritionStoryDetailDescTextView));
        assertEquals("Requirements", text(activity, R.id.skinNutritionRequirementHeadingTextView));
        assertEquals("Clean beauty", text(activity, R.id.skinNutritionCleanBeautyHeadingTextView));
        assertEquals("Traceability", text(activity, R.id.skinNutritionTraceabilityHeadingTextView));
        assertEquals("Oats", text(activity, R.id.skinNutritionStoryTraceabilityDetail1TitleTextView));
        assertEquals("Sea buckthorn", text(activity, R.id.skinNutritionStoryTraceabilityDetail4TitleTextView));

        LottieAnimationView requirements = activity.findViewById(R.id.skinNutritionRequirementAnimationView);
        assertNotNull(requirements.getComposition());
        // The requirement animation stops when the activity pauses and starts again when it
        // resumes.
        controller.pause();
        assertFalse(requirements.isAnimating());
        controller.resume();
        assertTrue(requirements.isAnimating());

        RecyclerView menu = activity.findViewById(R.id.skinNutritionStoryRecyclerView);
        // Row 3 selects the page at index 3, the same index the traceability fragment below is
        // built with, before the second item's view-info link is tapped.
        menu.getChildAt(3).performClick();
        activity.findViewById(R.id.skinNutritionStoryTraceabilityDetail2ViewInfoTextView).performClick();
        settle();
        // The info opens in the overlay container above the screen, listing two rows: the
        // sub-item's title and its text.
        Fragment overlay = activity.getSupportFragmentManager().findFragmentById(R.id.skinNutritionOverlayFragment);
        assertTrue(overlay instanceof StoryInfoFragment);
        RecyclerView texts = overlay.requireView().findViewById(R.id.skinNutritionStoryInfoRecyclerView);
        assertEquals(2, texts.getChildCount());
        assertEquals("Honey", text(texts.getChildAt(0), R.id.skinNutritionTraceabilityInfoDescTextView));
        assertEquals("Collected from hives near wild flowers.", text(texts.getChildAt(1), R.id.skinNutritionTraceabilityInfoDescTextView));

        // Back removes only the overlay; the activity must not finish.
        activity.onBackPressed();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.skinNutritionOverlayFragment));
        assertFalse(activity.isFinishing());
    }

    /**
     * Hosts the traceability detail fragment, built with 3, alone in a plain activity; commitNow
     * makes its view exist before the test clicks it.
     */
    private static FragmentActivity traceability() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StoryTraceabilityDetailFragment.Companion.newInstance(3)).commitNow();
        return host;
    }

    @Test
    public void traceabilityViewInfoWithoutItsSubItemDoesNothing() {
        // Keeps only the first two sub-items of story 3 and writes the list back, so the fourth
        // detail's view-info has nothing to open. The host's fragment count must stay at 1, the
        // detail fragment alone.
        List<StoryPage> stories = SkinNutritionCache.Companion.read("stories", "en");
        List<?> subItems = (List<?>) stories.get(3).getExtra().get("sub_items");
        subItems.subList(2, subItems.size()).clear();
        SkinNutritionCache.Companion.write(stories, "stories", "en");
        FragmentActivity host = traceability();
        host.findViewById(R.id.skinNutritionStoryTraceabilityDetail4ViewInfoTextView).performClick();
        settle();
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());

        // With the section's book destroyed nothing is cached at all, so even the first detail's
        // view-info adds no fragment.
        Paper.book("skin_nutrition").destroy();
        host = traceability();
        host.findViewById(R.id.skinNutritionStoryTraceabilityDetail1ViewInfoTextView).performClick();
        settle();
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theStoryMenuSelectsItsPage() {
        SkinNutritionMainActivity activity = open();
        activity.findViewById(R.id.skinNutritionBottomNavStoryLayout).performClick();
        settle();
        RecyclerView menu = activity.findViewById(R.id.skinNutritionStoryRecyclerView);
        ViewPager pages = activity.findViewById(R.id.skinNutritionStoryViewPager);
        // Six menu rows must match six pages, and the first page's fragment must sit in
        // StoryFragment's child fragment manager.
        assertEquals(6, menu.getAdapter().getItemCount());
        assertEquals(6, pages.getAdapter().getCount());
        assertTrue(fragment(activity, StoryFragment.class).getChildFragmentManager().getFragments()
                .contains(pages.getAdapter().instantiateItem(pages, 0)));
        assertFalse(pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        // Jumps forward to 2 and 5, then back to 0. Each time the pager must show that page, and
        // only the tapped row's title may be accent while every other row is black.
        for (int i : new int[] {2, 5, 0}) {
            menu.getChildAt(i).performClick();
            settle();
            assertEquals(i, pages.getCurrentItem());
            for (int row = 0; row < menu.getChildCount(); row++) {
                int expected = color(activity, row == i ? R.color.colorSkinNutritionAccent : R.color.colorSkinNutritionBlackText);
                assertEquals(expected, ((TextView) menu.getChildAt(row).findViewById(R.id.skinNutritionStoryMenuTitleTextView)).getCurrentTextColor());
            }
        }
        assertEquals("Packaging", text(menu.getChildAt(5), R.id.skinNutritionStoryMenuTitleTextView));
    }

    /**
     * Depth-first search of the view tree for the web player inside YouTubePlayerView; returns
     * null if no child is one.
     */
    private static WebViewYouTubePlayer webPlayer(View view) {
        if (view instanceof WebViewYouTubePlayer) return (WebViewYouTubePlayer) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebViewYouTubePlayer found = webPlayer(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void videoTabCuesTheFirstVideoLoadsATappedOneAndOpensFullScreen() {
        SkinNutritionMainActivity activity = open();
        activity.findViewById(R.id.skinNutritionBottomNavVideoLayout).performClick();
        settle();
        assertEquals("Meet Skin Nutrition", text(activity, R.id.skinNutritionYoutubeTitleTextView));
        assertEquals("The idea behind the range.", text(activity, R.id.skinNutritionYoutubeSubTitleTextView));
        RecyclerView list = activity.findViewById(R.id.skinNutritionYoutubeRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // The host's part: the network is up, and the player page's script reports it is ready.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        YouTubePlayerView playerView = activity.findViewById(R.id.skinNutritionYoutubePlayerView);
        WebViewYouTubePlayer web = webPlayer(playerView);
        // Fetches the interface the player registered with the web view and calls its ready
        // callbacks by hand. After that, the player's commands show up as loaded URLs, which
        // getLastLoadedUrl reads.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        settle();
        // On ready, the first video is cued, not played.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cueVideo('snVideo0001'"));

        // Row 1 gets a view holder only once it is laid out; findViewHolderForAdapterPosition
        // returns null before that.
        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // A tapped video is loaded, not cued, and its title replaces the first one.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("loadVideo('snVideo0002'"));
        assertEquals("Evening routine", text(activity, R.id.skinNutritionYoutubeTitleTextView));

        // Full screen starts FullScreenVideoActivity with the current video's id under "videoId".
        playerView.findViewById(R.id.fullscreen_button).performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("snVideo0002", fullScreen.getStringExtra("videoId"));
    }

    @Test
    public void aVideoTappedBeforeThePlayerIsReadyIsCuedWhenItIs() {
        SkinNutritionMainActivity activity = open();
        activity.findViewById(R.id.skinNutritionBottomNavVideoLayout).performClick();
        settle();
        RecyclerView list = activity.findViewById(R.id.skinNutritionYoutubeRecyclerView);
        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // The title changes at once, before the player exists; the choice must be kept and cued
        // when the player becomes ready, instead of the first video.
        assertEquals("Evening routine", text(activity, R.id.skinNutritionYoutubeTitleTextView));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        WebViewYouTubePlayer web = webPlayer(activity.findViewById(R.id.skinNutritionYoutubePlayerView));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cueVideo('snVideo0002'"));
    }

    @Test
    public void everyReaderFindsTheContentOfTheSavedLanguage() throws Exception {
        // Saves Malay and loads its content before opening, so every screen below must show Malay
        // text.
        EssentialsCache.companion.saveLanguage(new LanguageModel("bm", "ms", "MY"));
        load("bm");
        SkinNutritionMainActivity activity = open();
        assertEquals("Nutrisi Kulit", text(activity, R.id.skinNutritionHomeTextView));
        activity.findViewById(R.id.skinNutritionBottomNavStoryLayout).performClick();
        settle();
        assertEquals("Kebolehkesanan", text(activity, R.id.skinNutritionTraceabilityHeadingTextView));
        activity.findViewById(R.id.skinNutritionBottomNavSolutionLayout).performClick();
        settle();
        assertEquals("Kulit kering", text(activity, R.id.skinNutritionSolutionTitleTextView));
        activity.findViewById(R.id.skinNutritionBottomNavVideoLayout).performClick();
        settle();
        assertEquals("Kenali Nutrisi Kulit", text(activity, R.id.skinNutritionYoutubeTitleTextView));
        // The intent carries no extras, so the two solution screens find their content only
        // through the cache and the saved language; setClass points the same intent at the second
        // screen.
        Intent solution = new Intent(activity, SkinNutritionSolutionViewInfoActivity.class);
        Activity viewInfo = Robolectric.buildActivity(SkinNutritionSolutionViewInfoActivity.class, solution).setup().get();
        assertEquals("Untuk kulit kering", text(viewInfo, R.id.skinNutritionSolutionViewInfoTitleTextView));
        solution.setClass(activity, SkinNutritionSolutionHowToUseActivity.class);
        Activity howToUse = Robolectric.buildActivity(SkinNutritionSolutionHowToUseActivity.class, solution).setup().get();
        // Three how-to-use pages for the first solution.
        assertEquals(3, ((ViewPager) howToUse.findViewById(R.id.skinNutritionSolutionDetailViewPager)).getAdapter().getCount());
    }
}
