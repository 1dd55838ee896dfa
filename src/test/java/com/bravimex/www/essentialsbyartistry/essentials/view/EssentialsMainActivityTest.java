/*
 * Checks EssentialsMainActivity's bottom tabs, the product journey pager under the second tab, and
 * the back button. Each test starts the activity on the English content. One helper reads the
 * fragment of the current tab by the tag FragmentPagerAdapter gives its pages; another reads the
 * current journey page through the journey adapter. Clicks go through EssentialsScreens.click,
 * which idles the main looper so that page changes and fragment transactions settle before the
 * assertions.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view;

import static com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.view.custom.FrozableViewPager;
import com.bravimex.www.essentialsbyartistry.essentials.view.mask.VitaminSheetMaskFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductDetailFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductJourneyFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductJourneyStepFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.video.VideoDetailFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EssentialsMainActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    private EssentialsMainActivity activity;
    private AHBottomNavigation tabs;
    private FrozableViewPager content;

    @Before
    public void start() throws Exception {
        EssentialsScreens.load("en", "en");
        activity = EssentialsScreens.start(EssentialsMainActivity.class);
        tabs = activity.findViewById(R.id.bottomNav);
        content = activity.findViewById(R.id.vpContent);
    }

    private Fragment tabPage() {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<item id>, and
        // with the default item id that is the position, so this finds the fragment of the page in
        // view.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":" + content.getCurrentItem());
    }

    private ViewPager journey() {
        return activity.findViewById(R.id.vpProductJourney);
    }

    private Fragment journeyPage() {
        // instantiateItem returns the fragment the adapter already holds for a position, so this
        // reads the journey's current page.
        return (Fragment) journey().getAdapter().instantiateItem(journey(), journey().getCurrentItem());
    }

    @Test
    public void fourIconTabsChooseThePageWhichDoesNotSwipe() {
        assertEquals(4, tabs.getItemsCount());
        assertEquals(AHBottomNavigation.TitleState.ALWAYS_HIDE, tabs.getTitleState());
        assertEquals(0, content.getCurrentItem());
        assertTrue(tabPage() instanceof com.bravimex.www.essentialsbyartistry.essentials.view.browser.HomeFragment);

        click(tabs.getViewAtPosition(2));
        assertTrue(tabPage() instanceof VitaminSheetMaskFragment);
        click(tabs.getViewAtPosition(3));
        assertTrue(tabPage() instanceof VideoDetailFragment);
        // A touch down at 10,10 is neither intercepted nor handled by FrozableViewPager, so
        // swiping cannot change the page the tabs chose.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(content.onInterceptTouchEvent(swipe));
        assertFalse(content.onTouchEvent(swipe));
        assertEquals(3, content.getCurrentItem());
    }

    @Test
    public void tappingProductAgainSendsTheJourneyBackToItsFirstPage() {
        click(tabs.getViewAtPosition(1));
        assertEquals(1, content.getCurrentItem());
        // Moves the journey to its third page without animation before tapping the already
        // selected product tab, which must send it back to page 0.
        journey().setCurrentItem(2, false);
        EssentialsScreens.idle();
        click(tabs.getViewAtPosition(1));
        assertEquals(1, content.getCurrentItem());
        assertEquals(0, journey().getCurrentItem());
        assertTrue(journeyPage() instanceof ProductJourneyFragment);
    }

    @Test
    public void backClosesTheDrawerStepsBackFromAProductDetailOrAsksForASecondPress() {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Opened without animation so that one back press has only the drawer to close; no exit
        // toast may appear for it.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        EssentialsScreens.idle();
        // The drawer's close animation moves on draw passes, which the host runs only when asked.
        drawer.computeScroll();
        EssentialsScreens.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        click(tabs.getViewAtPosition(1));
        Fragment start = journeyPage();
        // The journey's first page holds a nested product pager; its page 0 fragment holds the
        // first two product images and must be a child of that page's fragment manager.
        ViewPager products = start.requireView().findViewById(R.id.vpCustomSpeecProductPager);
        Fragment firstTwo = (Fragment) products.getAdapter().instantiateItem(products, 0);
        assertTrue(start.getChildFragmentManager().getFragments().contains(firstTwo));
        click(firstTwo.requireView().findViewById(R.id.imgPager1));
        // The first image opens a product detail; back then leaves it for journey step page 1, and
        // the second image later leads to page 2.
        assertTrue(journeyPage() instanceof ProductDetailFragment);
        activity.onBackPressed();
        EssentialsScreens.idle();
        assertTrue(journeyPage() instanceof ProductJourneyStepFragment);
        assertEquals(1, journey().getCurrentItem());

        journey().setCurrentItem(0, false);
        EssentialsScreens.idle();
        // The product pager is looked up again from the page now at position 0, rather than reused
        // from before.
        products = journeyPage().requireView().findViewById(R.id.vpCustomSpeecProductPager);
        firstTwo = (Fragment) products.getAdapter().instantiateItem(products, 0);
        click(firstTwo.requireView().findViewById(R.id.imgPager2));
        assertTrue(journeyPage() instanceof ProductDetailFragment);
        activity.onBackPressed();
        EssentialsScreens.idle();
        assertTrue(journeyPage() instanceof ProductJourneyStepFragment);
        assertEquals(2, journey().getCurrentItem());
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // With no drawer or detail open, the first back only shows the exit toast and the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
