/*
 * Robolectric tests that drive the skin-nutrition solution screens against content served by
 * ContentServerRule: the solution tab of the main activity, the view-info screen and the
 * how-to-use screen. Each test starts from English content loaded in setUp. Tests that need other
 * data read the cached solution list, edit it and write it back under the same keys before any
 * activity is opened, because the screens are built at open time. The helpers open screens with
 * the position extra and read the intents they start, and tearDown clears the caches so one test's
 * edits never reach the next.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import static com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivityTest.settle;
import static com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivity;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivityTest;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Step;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SolutionScreensTest {
    /**
     * Serves the content files; its url() also builds the expected shop address in the view-info
     * test.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** As on a device, this app's package offers no Custom Tabs service to bind to. */
    @Before
    public void setUp() throws Exception {
        // Picasso has to be running before any screen loads images; the share test later reads its
        // internal target map.
        SkinNutritionMainActivityTest.startPicasso();
        // With binding refused, the tests still expect the shop and step-url intents to carry the
        // Custom Tabs session extra.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // Saved first so the language key matches the "en" key that cachedSolutions reads and the
        // tests write back under.
        EssentialsCache.companion.saveLanguage(new LanguageModel("en", "en", ""));
        SkinNutritionMainActivityTest.load("en");
    }

    @After
    public void tearDown() {
        // Drops the cached lists, including any list a test rewrote, so every test starts from the
        // loaded content.
        SkinNutritionMainActivityTest.clearCaches();
    }

    /**
     * Runs the main activity through its whole lifecycle, then switches to the solution tab; each
     * settle() lets posted work finish so the pager and its labels are in place before the caller
     * asserts.
     */
    private static SkinNutritionMainActivity openSolutionTab() {
        SkinNutritionMainActivity activity = Robolectric.buildActivity(SkinNutritionMainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.skinNutritionBottomNavSolutionLayout).performClick();
        settle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type, int position) {
        // "solution_selected_postion" is the same key that the screens put on the intents they
        // start, as the assertions check, so a test can open a screen exactly as another screen
        // would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("solution_selected_postion", position);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // Each call takes one intent off the shadow's queue and returns null when none is left, so
        // consecutive clicks are read with consecutive calls.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<SolutionPage> cachedSolutions() {
        // Reads the list stored under "solutions"/"en"; tests that edit it write it back with the
        // same two keys.
        return SkinNutritionCache.Companion.read("solutions", "en");
    }

    @Test
    public void solutionTabSwipesThroughTheSolutionsAndOpensTheirScreens() {
        SkinNutritionMainActivity activity = openSolutionTab();
        ViewPager pager = activity.findViewById(R.id.skinNutritionSolutionViewPager);
        PageIndicatorView indicator = activity.findViewById(R.id.skinNutritionSolutionIndicatorView);
        // The served content has three solutions, so the pager and its indicator must both count
        // 3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getCount());
        assertEquals("Dry skin", text(activity, R.id.skinNutritionSolutionTitleTextView));
        assertEquals("Comfort all day", text(activity, R.id.skinNutritionSolutionHeadingTextView));
        Fragment solutions = SkinNutritionMainActivityTest.fragment(activity, SolutionPagerFragment.class);
        // Checks that the pager's pages live in the SolutionPagerFragment's child fragment
        // manager, not the activity's.
        assertTrue(solutions.getChildFragmentManager().getFragments().contains(page(pager, 0)));
        assertEquals("View info", text(activity, R.id.skinNutritionSolutionViewInfoButton));
        assertEquals("How to use", text(activity, R.id.skinNutritionSolutionHowToUseButton));

        // The right arrow moves from page 0 to page 1; the title, heading and indicator must all
        // follow.
        activity.findViewById(R.id.rightArrowImageView).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getSelection());
        assertEquals("Dull skin", text(activity, R.id.skinNutritionSolutionTitleTextView));
        assertEquals("Bring back the glow", text(activity, R.id.skinNutritionSolutionHeadingTextView));

        // Both buttons pass the pager's current item, 1 here, rather than the first page, 0.
        activity.findViewById(R.id.skinNutritionSolutionViewInfoButton).performClick();
        Intent viewInfo = next(activity);
        assertEquals(SkinNutritionSolutionViewInfoActivity.class.getName(), viewInfo.getComponent().getClassName());
        assertEquals(1, viewInfo.getIntExtra("solution_selected_postion", -1));
        activity.findViewById(R.id.skinNutritionSolutionHowToUseButton).performClick();
        Intent howToUse = next(activity);
        assertEquals(SkinNutritionSolutionHowToUseActivity.class.getName(), howToUse.getComponent().getClassName());
        assertEquals(1, howToUse.getIntExtra("solution_selected_postion", -1));
    }

    @Test
    public void viewInfoShowsTheProductsWithShareShopHowToUseAndClose() throws Exception {
        SkinNutritionSolutionViewInfoActivity activity = open(SkinNutritionSolutionViewInfoActivity.class, 0);
        assertEquals("For dry skin", text(activity, R.id.skinNutritionSolutionViewInfoTitleTextView));
        assertEquals("Two products that work together.", text(activity, R.id.skinNutritionSolutionViewInfoDescTextView));
        RecyclerView products = activity.findViewById(R.id.skinNutritionSolutionViewInfoRecyclerView);
        assertEquals(2, products.getAdapter().getItemCount());
        // getChildAt(0) is the first product laid out, "Nourishing Oil", which has two images and
        // two bullets.
        View product = products.getChildAt(0);
        assertEquals("Nourishing Oil", text(product, R.id.skinNutritionSolutionViewInfoItemTitleTextView));
        assertEquals(2, ((RecyclerView) product.findViewById(R.id.skinNutritionSolutionViewInfoItemImageRecyclerView)).getAdapter().getItemCount());
        RecyclerView bullets = product.findViewById(R.id.skinNutritionSolutionViewInfoItemRecyclerView);
        assertEquals(2, bullets.getChildCount());
        assertEquals("Softens dry patches", text(bullets.getChildAt(0), R.id.skinNutritionTraceabilityInfoDescTextView));
        assertEquals("Absorbs quickly", text(bullets.getChildAt(1), R.id.skinNutritionTraceabilityInfoDescTextView));
        RecyclerView icons = product.findViewById(R.id.skinNutritionSolutionViewInfoItemImageRecyclerView);
        // Binding position 0 a second time must still leave exactly one decoration on the image
        // list.
        products.getAdapter().onBindViewHolder(products.getChildViewHolder(product), 0);
        assertEquals(1, icons.getItemDecorationCount());

        // The shop link opens as an ACTION_VIEW intent carrying a Custom Tabs session extra, even
        // though setUp refused the service binding.
        product.findViewById(R.id.skinNutritionSolutionViewInfoItemShopButton).performClick();
        Intent shop = next(activity);
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(Uri.parse(server.url("shop/nourishing-oil")), shop.getData());
        assertTrue(shop.hasExtra("android.support.customtabs.extra.SESSION"));

        product.findViewById(R.id.skinNutritionSolutionViewInfoItemShareButton).performClick();
        // Picasso holds the share target weakly; held here so a garbage collection cannot drop it.
        List<Object> targets = new ArrayList<>(((Map<Object, ?>) ReflectionHelpers.getField(Picasso.get(), "targetToAction")).keySet());
        // Sharing waits for Picasso's background image load. Each round sleeps 20 ms and then runs
        // the main looper, for at most 250 rounds (about 5 s). If no intent arrives, share stays
        // null and the test fails on the next line.
        Intent share = null;
        for (int i = 0; i < 250 && share == null; i++) {
            Thread.sleep(20);
            settle();
            share = next(activity);
        }
        // The chooser wraps an ACTION_SEND whose stream extra carries the downloaded image.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM));
        // Shows that at least one Picasso target was pending when the share button was pressed.
        assertTrue(targets.size() > 0);

        // How-to-use closes this screen and opens how-to-use for the same solution, position 0.
        activity.findViewById(R.id.skinNutritionSolutionViewInfoHowToUseButton).performClick();
        assertTrue(activity.isFinishing());
        Intent howToUse = next(activity);
        assertEquals(SkinNutritionSolutionHowToUseActivity.class.getName(), howToUse.getComponent().getClassName());
        assertEquals(0, howToUse.getIntExtra("solution_selected_postion", -1));

        // Position 2 is the third solution; its close button only finishes the screen.
        SkinNutritionSolutionViewInfoActivity again = open(SkinNutritionSolutionViewInfoActivity.class, 2);
        assertEquals("For sensitive skin", text(again, R.id.skinNutritionSolutionViewInfoTitleTextView));
        again.findViewById(R.id.skinNutritionSolutionViewInfoCloseFloatingActionButton).performClick();
        assertTrue(again.isFinishing());
    }

    private static Fragment page(ViewPager pager, int position) {
        // Asks the adapter for the item at that position; the first test shows the result is the
        // fragment that the pager already holds.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void howToUseShowsEachStepWithItsViewInfoAndClose() {
        SkinNutritionSolutionHowToUseActivity activity = open(SkinNutritionSolutionHowToUseActivity.class, 1);
        ViewPager steps = activity.findViewById(R.id.skinNutritionSolutionDetailViewPager);
        RecyclerView numbers = activity.findViewById(R.id.skinNutritionSolutionButtonRecyclerView);
        // Solution 1 has three steps, and the number buttons count from 1, so the child at index 2
        // reads "3".
        assertEquals(3, steps.getAdapter().getCount());
        assertEquals("3", text(numbers.getChildAt(2), R.id.skinNutritionSolutionNoTextView));

        // The first step uses the morning/evening layout and shows its description in a WebView,
        // checked through the last loadDataWithBaseURL call.
        View first = page(steps, 0).requireView();
        assertEquals("Morning", text(first, R.id.skinNutritionSolutionHowToUseAmPmTitleTextView));
        assertEquals("Step 1", text(first, R.id.skinNutritionSolutionHowToUseAmPmHeadingTextView));
        assertEquals("Swipe for the next step", text(first, R.id.skinNutritionSolutionHowToUseAmPmSwipeTextView));
        WebView description = first.findViewById(R.id.skinNutritionSolutionHowToUseAmPmDescWebView);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Smooth two drops of oil over clean skin."));

        // After the page change, settle() runs the posted work so the step-2 fragment has a view
        // before requireView().
        steps.setCurrentItem(2);
        settle();
        View third = page(steps, 2).requireView();
        assertEquals("Massage", text(third, R.id.skinNutritionSolutionHowToUseTitleTextView));
        assertEquals("Step 3", text(third, R.id.skinNutritionSolutionHowToUseSubTitleTextView));
        assertEquals("Massage upwards for one minute.", text(third, R.id.skinNutritionSolutionHowToUseDescTextView));
        // View info from a step finishes how-to-use and reopens view info with the solution
        // position 1, not the step index 2.
        third.findViewById(R.id.skinNutritionSolutionHowToUseViewInfoButton).performClick();
        assertTrue(activity.isFinishing());
        Intent viewInfo = next(activity);
        assertEquals(SkinNutritionSolutionViewInfoActivity.class.getName(), viewInfo.getComponent().getClassName());
        assertEquals(1, viewInfo.getIntExtra("solution_selected_postion", -1));

        SkinNutritionSolutionHowToUseActivity again = open(SkinNutritionSolutionHowToUseActivity.class, 0);
        again.findViewById(R.id.skinNutritionSolutionCloseFloatingActionButton).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aStepWithoutDescriptionShowsAnEmptyText() {
        // The edit must be written back before open(), since the screen reads the solution list
        // from the cache when it starts.
        List<SolutionPage> solutions = cachedSolutions();
        solutions.get(0).getSteps().get(0).setDescription(null);
        SkinNutritionCache.Companion.write(solutions, "solutions", "en");
        SkinNutritionSolutionHowToUseActivity activity = open(SkinNutritionSolutionHowToUseActivity.class, 0);
        View first = page(activity.findViewById(R.id.skinNutritionSolutionDetailViewPager), 0).requireView();
        assertEquals("Step 1", text(first, R.id.skinNutritionSolutionHowToUseAmPmHeadingTextView));
        WebView description = first.findViewById(R.id.skinNutritionSolutionHowToUseAmPmDescWebView);
        // A null description is loaded as empty data rather than failing.
        assertEquals("", shadowOf(description).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void howToUseChoosesItsFragmentAndAnimationByLottieLink() {
        List<SolutionPage> solutions = cachedSolutions();
        List<Step> steps = solutions.get(0).getSteps();
        // One link per step: none, a link whose last segment names raw resource dbubyyta, and one
        // whose segment matches no resource.
        String[] links = {null, "http://127.0.0.1/lottie/dbubyyta", "http://127.0.0.1/lottie/unknown"};
        for (int i = 0; i < 3; i++) {
            // Copied into a new HashMap, so the remove and put below never depend on the kind of
            // map that getExtra returns.
            Map<String, Object> extra = new HashMap<>(steps.get(i).getExtra());
            // Removed first, so a null link leaves the step with no lottie_link entry at all.
            extra.remove("lottie_link");
            if (links[i] != null) extra.put("lottie_link", links[i]);
            steps.get(i).setExtra(extra);
        }
        SkinNutritionCache.Companion.write(solutions, "solutions", "en");

        SkinNutritionSolutionHowToUseActivity activity = open(SkinNutritionSolutionHowToUseActivity.class, 0);
        ViewPager pager = activity.findViewById(R.id.skinNutritionSolutionDetailViewPager);
        // Without a link, the step gets SolutionHowToUseFragment; with any link, it gets
        // HowToUseFragment.
        assertTrue(page(pager, 0) instanceof SolutionHowToUseFragment);
        assertTrue(page(pager, 1) instanceof HowToUseFragment);
        // Page 2 is created only once the pager moves there, so the pager moves first.
        pager.setCurrentItem(2);
        settle();
        assertTrue(page(pager, 2) instanceof HowToUseFragment);
        LottieAnimationView chosen = page(pager, 1).requireView().findViewById(R.id.skinNutritionSolutionHowToUseAnimationView);
        LottieAnimationView fallback = page(pager, 2).requireView().findViewById(R.id.skinNutritionSolutionHowToUseAnimationView);
        // Compositions are compared by end frame, with a delta of 0. The known name plays its own
        // resource, and the unknown name falls back to R.raw.ajuzpx4g.
        assertEquals(LottieCompositionFactory.fromRawResSync(activity, R.raw.dbubyyta).getValue().getEndFrame(), chosen.getComposition().getEndFrame(), 0);
        assertEquals(LottieCompositionFactory.fromRawResSync(activity, R.raw.ajuzpx4g).getValue().getEndFrame(), fallback.getComposition().getEndFrame(), 0);
    }

    @Test
    public void aStepUrlOpensInACustomTabInsteadOfTheHowToUseScreen() {
        List<SolutionPage> solutions = cachedSolutions();
        // A step URL on solution 1 sends "How to use" to a Custom Tab with that URL instead of the
        // how-to-use screen.
        solutions.get(1).setStepUrl("http://127.0.0.1/steps/dull-skin");
        SkinNutritionCache.Companion.write(solutions, "solutions", "en");

        SkinNutritionMainActivity activity = openSolutionTab();
        activity.findViewById(R.id.rightArrowImageView).performClick();
        settle();
        activity.findViewById(R.id.skinNutritionSolutionHowToUseButton).performClick();
        Intent tab = next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/steps/dull-skin"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // The view-info screen's how-to-use button follows the same step URL.
        SkinNutritionSolutionViewInfoActivity viewInfo = open(SkinNutritionSolutionViewInfoActivity.class, 1);
        viewInfo.findViewById(R.id.skinNutritionSolutionViewInfoHowToUseButton).performClick();
        assertEquals(Uri.parse("http://127.0.0.1/steps/dull-skin"), next(viewInfo).getData());
    }

    @Test
    public void theNumberButtonsFollowThePager() {
        SkinNutritionSolutionHowToUseActivity activity = open(SkinNutritionSolutionHowToUseActivity.class, 0);
        ViewPager steps = activity.findViewById(R.id.skinNutritionSolutionDetailViewPager);
        RecyclerView numbers = activity.findViewById(R.id.skinNutritionSolutionButtonRecyclerView);
        // Only the selected number shows its circle: after moving to step 2, index 2 is visible
        // and index 0 is invisible.
        steps.setCurrentItem(2);
        settle();
        assertEquals(View.VISIBLE, numbers.getChildAt(2).findViewById(R.id.skinNutritionSolutionCircularImageView).getVisibility());
        assertEquals(View.INVISIBLE, numbers.getChildAt(0).findViewById(R.id.skinNutritionSolutionCircularImageView).getVisibility());

        // Clicking a number drives the pager the other way, to step 1, and moves the circle with
        // it.
        numbers.getChildAt(1).performClick();
        settle();
        assertEquals(1, steps.getCurrentItem());
        assertEquals(View.VISIBLE, numbers.getChildAt(1).findViewById(R.id.skinNutritionSolutionCircularImageView).getVisibility());
        assertEquals(View.INVISIBLE, numbers.getChildAt(2).findViewById(R.id.skinNutritionSolutionCircularImageView).getVisibility());
    }

    /** The frames that carry the pager's smooth scroll to its page. */
    private static void scrollSettles(ViewPager pager) {
        // Twenty rounds is a fixed budget. Each runs posted work, then computeScroll() advances
        // the pager's smooth scroll one step, and the assertions afterwards expect the page and
        // the arrows to have caught up by then.
        for (int i = 0; i < 20; i++) {
            settle();
            pager.computeScroll();
        }
    }

    @Test
    public void theArrowsFollowThePageCount() {
        // Only the first two solutions are kept. With two pages, the left arrow is gone on page 0
        // and the right arrow is gone on page 1.
        SkinNutritionCache.Companion.write(cachedSolutions().subList(0, 2), "solutions", "en");
        SkinNutritionMainActivity activity = openSolutionTab();
        View left = activity.findViewById(R.id.leftArrowImageView);
        View right = activity.findViewById(R.id.rightArrowImageView);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        ViewPager pager = activity.findViewById(R.id.skinNutritionSolutionViewPager);
        right.performClick();
        scrollSettles(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());

        // Going back to page 0 must restore the starting visibility.
        left.performClick();
        scrollSettles(pager);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
