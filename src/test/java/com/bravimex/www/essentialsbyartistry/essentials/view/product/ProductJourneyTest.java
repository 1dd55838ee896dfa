/*
 * Robolectric tests for the product journey tab of the main activity, and for the pager adapter
 * and model behind it. openProductTab loads English content, starts the main activity and taps the
 * second bottom-navigation item. The journey pager kept in a field is then driven by clicks, and
 * page() and text() read from whichever fragment is current at that moment. The adapter test
 * builds ProductJourneyFragmentPagerAdapter directly over cached product pages and checks which
 * fragment class each position gets, with and without the product-detail switch. The last test
 * round-trips a ProductPageModel through a Parcel.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product;

import static com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductDetailPageModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductPageModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductJourneyTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Set by openProductTab; each test that uses them must call it first.
     */
    private EssentialsMainActivity activity;
    private ViewPager journey;

    private void openProductTab() throws Exception {
        EssentialsScreens.load("en", "en");
        activity = EssentialsScreens.start(EssentialsMainActivity.class);
        // Position 1 of the bottom navigation is the product tab, which shows the journey pager.
        click(((AHBottomNavigation) activity.findViewById(R.id.bottomNav)).getViewAtPosition(1));
        journey = activity.findViewById(R.id.vpProductJourney);
    }

    private Fragment page() {
        // Looks up the fragment for the pager's current position each time, so after a click it
        // follows journey.getCurrentItem(); instantiateItem creates the fragment if the adapter
        // does not hold it yet.
        return (Fragment) journey.getAdapter().instantiateItem(journey, journey.getCurrentItem());
    }

    private String text(int id) {
        return ((TextView) page().requireView().findViewById(id)).getText().toString();
    }

    /**
     * Checks the start page's carousel and first list, then steps the product pager and enters the
     * journey.
     */
    @Test
    public void startPageShowsTheCarouselTheFirstListAndItsProductsTwoToAPage() throws Exception {
        openProductTab();
        assertTrue(page() instanceof ProductJourneyFragment);
        View start = page().requireView();
        ViewPager carousel = start.findViewById(R.id.vpHomeContent);
        PageIndicatorView indicator = start.findViewById(R.id.indicatorHomeContent);
        assertEquals(3, carousel.getAdapter().getCount());
        // The page indicator counts the same three carousel pages.
        assertEquals(3, indicator.getCount());
        assertEquals("Your daily routine", text(R.id.title));
        ViewPager products = start.findViewById(R.id.vpCustomSpeecProductPager);
        // The products pager has two pages, each showing two products, as the test name says.
        assertEquals(2, products.getAdapter().getCount());
        // The arrows show only where there is a page to move to: on page 0 the left arrow is
        // hidden, and after moving to page 1, the last page, the right arrow is hidden.
        assertEquals(View.GONE, start.findViewById(R.id.imgProductLeft).getVisibility());
        click(start.findViewById(R.id.imgProductRight));
        assertEquals(1, products.getCurrentItem());
        assertEquals(View.VISIBLE, start.findViewById(R.id.imgProductLeft).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.imgProductRight).getVisibility());

        // The start button moves the journey from the start page to position 1, the first step
        // page.
        click(start.findViewById(R.id.imgProductJourneyStart));
        assertEquals(1, journey.getCurrentItem());
        assertTrue(page() instanceof ProductJourneyStepFragment);
        assertEquals("Wash away the day without drying your skin.", text(R.id.tvProductStepDesc));
    }

    /**
     * Next and previous each move the journey by one position, and tapping the step image also
     * moves forward. With this content, position 3 is the end page.
     */
    @Test
    public void stepPagesMoveOnAndBackTheirDetailLinkShowsTheProductAndTheEndPageClosesBack() throws Exception {
        openProductTab();
        journey.setCurrentItem(1, false);
        EssentialsScreens.idle();
        click(page().requireView().findViewById(R.id.btnNext));
        assertEquals(2, journey.getCurrentItem());
        assertEquals("Give your skin a drink of water.", text(R.id.tvProductStepDesc));
        click(page().requireView().findViewById(R.id.btnPrevious));
        assertEquals(1, journey.getCurrentItem());
        // The step image advances the journey from 1 to 2, just as next does.
        click(page().requireView().findViewById(R.id.imgProductJourney));
        assertEquals(2, journey.getCurrentItem());
        // Next from position 2 reaches the end page at 3, and its close button returns the journey
        // to 2.
        click(page().requireView().findViewById(R.id.btnNext));
        assertTrue(page() instanceof ProductJourneyEndFragment);
        click(page().requireView().findViewById(R.id.close));
        assertEquals(2, journey.getCurrentItem());

        // The detail link keeps the journey at position 2 but turns that page into a
        // ProductDetailFragment for the step's product.
        click(page().requireView().findViewById(R.id.tvProductDetail));
        assertEquals(2, journey.getCurrentItem());
        assertTrue(page() instanceof ProductDetailFragment);
        assertEquals("Hydrating Serum", text(R.id.tvProductName));
    }

    /**
     * Goes from a product image to its detail page and checks each panel and action there.
     */
    @Test
    public void tappingAProductImageOpensItsDetailPage() throws Exception {
        openProductTab();
        ViewPager products = page().requireView().findViewById(R.id.vpCustomSpeecProductPager);
        // Page 0 of the inner pager holds the first two products, and imgPager2 is the second; it
        // opens at journey position 2 because position 0 is the start page.
        Fragment firstTwo = (Fragment) products.getAdapter().instantiateItem(products, 0);
        click(firstTwo.requireView().findViewById(R.id.imgPager2));
        assertEquals(2, journey.getCurrentItem());
        assertTrue(page() instanceof ProductDetailFragment);
        View detail = page().requireView();
        assertEquals("Hydrating Serum", text(R.id.tvProductName));
        assertEquals("A light serum that sinks in fast.", text(R.id.tvProductBenefit));

        // The arrow toggles the did-you-know panel between VISIBLE and INVISIBLE rather than GONE.
        click(detail.findViewById(R.id.imgArrow));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlDidYouKnow).getVisibility());
        assertEquals("Did you know? Serum works best on damp skin.", text(R.id.tvDidYouKnow));
        click(detail.findViewById(R.id.imgArrow));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlDidYouKnow).getVisibility());

        RecyclerView icons = detail.findViewById(R.id.rcvProductIcons);
        // All three icons are laid out, so the child count equals the number of icons.
        assertEquals(3, icons.getChildCount());
        click(icons.getChildAt(1).findViewById(R.id.imgProductIcon));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlProductIconDetails).getVisibility());
        assertEquals("Hyaluronic acid holds water in the skin.", text(R.id.tvProductIconDetails));
        // The close image hides the icon detail panel again, as INVISIBLE.
        click(detail.findViewById(R.id.imgClose));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlProductIconDetails).getVisibility());

        click(detail.findViewById(R.id.btnHowToUse));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvHowToUse).getVisibility());
        assertEquals("Press two drops into the face and neck.", text(R.id.tvHowToUse));

        // Buy Now opens the product's shop URL on the content server as a VIEW intent; the session
        // extra marks it as a Custom Tabs intent.
        click(detail.findViewById(R.id.btnBuyNow));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(server.url("shop/hydrating-serum"), shop.getDataString());
        assertTrue(shop.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        click(detail.findViewById(R.id.btnShare));
        Intent chooser = null;
        // Sharing completes off the main thread, so this polls up to 100 times at 50 ms each,
        // idling each round, until the chooser is started.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            System.gc();
            EssentialsScreens.idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /**
     * Builds the adapter directly to check which fragment class fills each position in step mode
     * and in detail mode.
     */
    @Test
    public void theJourneyShowsStepsThenTheEndPageOrWithDetailOnTheProductsDetails() throws Exception {
        EssentialsScreens.load("en", "en");
        // A bare FragmentActivity supplies the FragmentManager the adapter needs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ProductPageModel> pages = EssentialsCache.companion.getProductPages("en");
        ProductJourneyFragmentPagerAdapter adapter = new ProductJourneyFragmentPagerAdapter(host.getSupportFragmentManager(), pages);
        // Position i shows pages.get(i - 1): getItem(2) carries pages.get(1). In step mode the
        // last position is the end page, even though pages.get(2) exists.
        assertEquals(4, adapter.getCount());
        assertEquals(List.of(ProductJourneyFragment.class, ProductJourneyStepFragment.class,
                ProductJourneyStepFragment.class, ProductJourneyEndFragment.class), classes(adapter));
        Fragment second = adapter.getItem(2);
        // The "position" argument is the journey position, 2, not the list index, 1.
        assertEquals(2, second.requireArguments().getInt("position"));
        assertEquals(pages.get(1).getName(), ((ProductPageModel) second.requireArguments().getParcelable("productPage")).getName());

        // Detail mode keeps the count at 4 but replaces every step page and the end page with
        // detail fragments; getItem(3) carries the detail page of pages.get(2).
        adapter.setShowProductDetail(true);
        assertEquals(4, adapter.getCount());
        assertEquals(List.of(ProductJourneyFragment.class, ProductDetailFragment.class,
                ProductDetailFragment.class, ProductDetailFragment.class), classes(adapter));
        ProductDetailPageModel detail = adapter.getItem(3).requireArguments().getParcelable("productDetail");
        assertEquals(pages.get(2).getProduct_detail_page().getName(), detail.getName());
    }

    /**
     * Each getItem call creates a new fragment, so this only records the class for each position.
     */
    private static List<Class<?>> classes(ProductJourneyFragmentPagerAdapter adapter) {
        List<Class<?>> classes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) classes.add(adapter.getItem(i).getClass());
        return classes;
    }

    /**
     * Checks that a ProductPageModel survives writeToParcel and CREATOR.createFromParcel.
     */
    @Test
    public void aProductPageKeepsItsImagesThroughAParcel() {
        ProductPageModel page = new ProductPageModel();
        page.setTitle("Step 1");
        page.setImages(List.of("img:a", "img:b"));
        page.setName("Cleanser");
        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        // The Parcel must be rewound to 0 before CREATOR reads back what was written.
        parcel.setDataPosition(0);
        ProductPageModel read = ProductPageModel.CREATOR.createFromParcel(parcel);
        assertEquals(List.of("img:a", "img:b"), read.getImages());
        assertEquals("Step 1", read.getTitle());
        assertEquals("Cleanser", read.getName());
    }
}
