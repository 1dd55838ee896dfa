/*
 * Robolectric tests for the vitamin sheet mask screens: the mask tab inside the main activity's
 * content pager, and the product detail activity with its pager of mask cards. Each test first
 * loads content for a language pair through EssentialsScreens.load, served by the
 * ContentServerRule. It then starts a screen and reads views by id. The helpers handle the waits
 * the host needs: idling the main looper, polling until a Lottie composition is parsed, and
 * applying a scroll view's pending smooth scroll. The detail activity is opened with the chosen
 * card index in the "selected_product_position" extra, and its pages are fetched as fragments from
 * the pager's adapter.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask;

import static com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VitaminSheetMaskTest {
    /**
     * Serves the content that the screens load; JUnit builds a new test instance, and so a new
     * rule, for each test method.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and a
     * missing id gives a NullPointerException.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lottie parses its file off the main thread; waits until the animation has it. */
    private static LottieAnimationView loaded(View screen, int id) throws InterruptedException {
        LottieAnimationView animation = screen.findViewById(id);
        // Polls at most 100 times with a 20 ms sleep each, about two seconds, idling the main
        // looper each round so the parsed composition can be delivered; if it is still null after
        // that, the view is returned anyway and the caller's assertions fail.
        for (int i = 0; i < 100 && animation.getComposition() == null; i++) {
            Thread.sleep(20);
            EssentialsScreens.idle();
        }
        return animation;
    }

    /** The scroll view's smooth scroll moves on draw passes, which the host runs only when asked. */
    private static void settle(ScrollView scroll) {
        // Idling first runs the work the click posted; computeScroll then applies the scroller's
        // position in place of a draw pass, and the last idle runs callbacks that react to the new
        // offset, such as the button's visibility.
        EssentialsScreens.idle();
        scroll.computeScroll();
        EssentialsScreens.idle();
    }

    private static ViewPager openDetail(int position) {
        // The detail activity reads the card index from this key, the same key the list click
        // puts, as the first test checks.
        Intent intent = new Intent().putExtra("selected_product_position", position);
        // setup() drives create, start, resume and visible, so the pager and its views exist
        // before the looper is idled.
        MaskProductDetailActivity detail = Robolectric.buildActivity(MaskProductDetailActivity.class, intent).setup().get();
        EssentialsScreens.idle();
        return detail.findViewById(R.id.productDetailViewPager);
    }

    private static View page(ViewPager pager, int position) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates it; requireView throws IllegalStateException if that fragment has no view yet.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
    }

    /**
     * Walks the mask tab from its texts through the product list, both animations and the
     * scroll-to-top button.
     */
    @Test
    public void maskTabShowsTheMasksTheirAboutBlocksAndScrollsBackToTheTop() throws Exception {
        EssentialsScreens.load("en", "en");
        EssentialsMainActivity activity = EssentialsScreens.start(EssentialsMainActivity.class);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds position 2, the mask tab, of the content pager.
        View mask = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":2").requireView();
        assertEquals("A mask for every mood", text(mask, R.id.textHeading));
        assertEquals("Ten minutes, fresh skin", text(mask, R.id.textHeading1));
        // trim removes whitespace around the description as it comes from the content.
        assertEquals("Three masks, each with its own blend of vitamins.", text(mask, R.id.textDescription).trim());
        assertEquals("Plant-fibre sheet", text(mask, R.id.heading1));
        assertEquals("Rose extract", text(mask, R.id.heading2));
        // The heading keeps the line break and the space after it exactly as the content holds
        // them.
        assertEquals("Steamed,\n gently", text(mask, R.id.indexHeading2));

        RecyclerView products = mask.findViewById(R.id.productRecyclerView);
        assertEquals(3, products.getAdapter().getItemCount());
        // getChildAt counts laid-out rows, so child 1 is adapter position 1 only while the list
        // sits at its top.
        assertEquals("Soothes", text(products.getChildAt(1), R.id.productTitleTextView));
        click(products.getChildAt(1).findViewById(R.id.productCardView));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaskProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The card's click puts its adapter position, here 1, into the detail intent.
        assertEquals(1, opened.getIntExtra("selected_product_position", -1));

        LottieAnimationView sheet = loaded(mask, R.id.animPmosncy);
        // The animation holds exactly one layer named for the content language, "mask_en" for
        // English content.
        assertEquals(1, sheet.resolveKeyPath(new KeyPath("mask_en")).size());
        // A first click starts the animation; a second stops it and rewinds it to frame 0.
        sheet.performClick();
        assertTrue(sheet.isAnimating());
        sheet.performClick();
        assertFalse(sheet.isAnimating());
        assertEquals(0, sheet.getFrame());
        LottieAnimationView rose = loaded(mask, R.id.animRose);
        assertEquals(1, rose.resolveKeyPath(new KeyPath("rose_en")).size());
        // The rose layout stays hidden until the rose animation is tapped, and the tap reveals it.
        assertEquals(View.GONE, mask.findViewById(R.id.layoutRose).getVisibility());
        rose.performClick();
        assertTrue(rose.isAnimating());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.layoutRose).getVisibility());

        ScrollView scroll = mask.findViewById(R.id.svMask);
        View fab = mask.findViewById(R.id.fab);
        // The back-to-top button is hidden while the view is at its top.
        assertEquals(View.GONE, fab.getVisibility());
        // Tapping the rose entry smooth-scrolls the view more than 400 px down, and that offset
        // makes the button visible.
        click(mask.findViewById(R.id.roseLayout));
        settle(scroll);
        assertTrue(scroll.getScrollY() > 400);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The button scrolls the view back to offset 0.
        click(fab);
        settle(scroll);
        assertEquals(0, scroll.getScrollY());
    }

    /**
     * Opens the detail pager at card 1 and reads every part of that card, then checks that its
     * arguments survive a Parcel.
     */
    @Test
    public void detailPagerOpensAtTheChosenMaskAndShowsItsWholeCard() throws Exception {
        EssentialsScreens.load("en", "en");
        ViewPager pager = openDetail(1);
        assertEquals(1, pager.getCurrentItem());
        View card = page(pager, 1);
        assertEquals("Soothing Mask", text(card, R.id.productTitleTextView));
        assertEquals("SOOTHES", text(card, R.id.productTextView));
        assertEquals("A cooling mask for tired, red skin.", text(card, R.id.productDetailTextView));
        assertEquals("Results after 2 weeks of use.", text(card, R.id.productInfo));
        // Each skin-type block holds two benefit rows for this content, and the statistics table
        // holds two rows.
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.product_skin_type_1_benefits)).getChildCount());
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.product_skin_type_2_benefits)).getChildCount());
        TableLayout statistics = card.findViewById(R.id.product_statistics_table);
        assertEquals(2, statistics.getChildCount());
        LottieAnimationView arrow = loaded(statistics, R.id.arrow);
        // The "**" wildcard matches everything below the layer named "Shape Layer 5", so a
        // non-empty result shows that the arrow's composition has that layer.
        assertFalse(arrow.resolveKeyPath(new KeyPath("Shape Layer 5", "**")).isEmpty());
        assertEquals("Swipe left or right for more", text(card, R.id.productSwipeInfoTextView));
        // The page's mask goes into the saved state with its items.
        Parcel saved = Parcel.obtain();
        // Writing the arguments Bundle into a Parcel serializes the Serializable mask model;
        // setDataPosition(0) rewinds the Parcel so the read starts at the beginning.
        saved.writeBundle(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireArguments());
        saved.setDataPosition(0);
        // The test's class loader lets the Bundle resolve the model class when it reads the value
        // back.
        VitaminSheetMaskProductModel mask = (VitaminSheetMaskProductModel) saved.readBundle(getClass().getClassLoader()).getSerializable("mask_product");
        assertFalse(mask.getVitamin_sheet_mask_product_items().isEmpty());

        // The close button finishes the hosting detail activity.
        click(card.findViewById(R.id.closeFloationActionButton));
        assertTrue(((android.app.Activity) card.getContext()).isFinishing());
    }

    /**
     * Content is loaded as "bm" with locale "ms", so the swipe hints come out in Malay while the
     * colours depend only on the page index.
     */
    @Test
    public void eachMaskPageTakesTheColoursOfItsIndexAndTheSwipeHintOfTheContentsLanguage() throws Exception {
        EssentialsScreens.load("bm", "ms");
        ViewPager pager = openDetail(0);
        // Title and info text colours for pages 0, 1 and 2, followed by the first gradient colour
        // of each page's background.
        int[] colours = {Color.parseColor("#7E4FA0"), Color.parseColor("#658C3D"), Color.parseColor("#B89321")};
        int[] backgrounds = {Color.parseColor("#F9EBF3"), Color.parseColor("#E9F5D4"), Color.parseColor("#F5F2D4")};
        // The first page's hint points only right, the middle page's both ways, and the last
        // page's only left.
        String[] hints = {"Leret ke kanan untuk lagi", "Leret ke kiri atau kanan untuk lagi", "Leret ke kiri untuk lagi"};
        for (int i = 0; i < 3; i++) {
            // Without smooth scrolling, the switch happens at once; the idle lets the pager attach
            // the page's fragment view.
            pager.setCurrentItem(i, false);
            EssentialsScreens.idle();
            View card = page(pager, i);
            assertEquals(colours[i], ((TextView) card.findViewById(R.id.productTitleTextView)).getCurrentTextColor());
            assertEquals(colours[i], ((TextView) card.findViewById(R.id.productInfo)).getCurrentTextColor());
            // getColors()[0] is the first colour of the background's gradient.
            assertEquals(backgrounds[i], ((GradientDrawable) card.findViewById(R.id.layout).getBackground()).getColors()[0]);
            assertEquals(hints[i], text(card, R.id.productSwipeInfoTextView));
        }
    }
}
