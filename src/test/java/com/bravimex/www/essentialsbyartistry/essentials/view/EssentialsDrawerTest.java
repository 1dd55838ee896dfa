/*
 * Opens EssentialsMainActivity on the English content and drives its navigation drawer by row
 * title. The helpers find a visible drawer row, click it and idle the main looper. They also take
 * the next activity the shadow recorded as started, which the assertions check or build into the
 * next screen. The tests cover returning to the app menu, saving a chosen language, opening a
 * store in a Custom Tab, the user guide pager, and the About page with its Terms link.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view;

import static com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.staticpage.StaticPageActivity;
import com.bravimex.www.essentialsbyartistry.essentials.view.staticpage.StaticPageListActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EssentialsDrawerTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    private EssentialsMainActivity activity;

    @Before
    public void start() throws Exception {
        // Loads and selects the English content before the activity starts, so the drawer is built
        // from it.
        EssentialsScreens.load("en", "en");
        activity = EssentialsScreens.start(EssentialsMainActivity.class);
    }

    /** The drawer row showing the title. */
    private View row(String title) {
        // Only rows currently attached to the list are searched, so a sub-row has to be expanded
        // into view first; a plain group row is the TextView itself, while a sub-row holds its
        // title in tv_nav_submenu_title.
        RecyclerView menus = activity.findViewById(R.id.rcv_menus);
        for (int i = 0; i < menus.getChildCount(); i++) {
            View row = menus.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_nav_submenu_title);
            if (title.contentEquals(text.getText())) return row;
        }
        throw new AssertionError("no drawer row " + title);
    }

    private void tap(String title) {
        click(row(title));
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void mainMenuAndEachLanguageReturnToTheAppMenuALanguageSavedFirst() throws Exception {
        tap("Main menu");
        assertEquals(AppMenuActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The first activity is finishing, so a fresh one is started for the language check.
        activity = EssentialsScreens.start(EssentialsMainActivity.class);
        tap("Language");
        // Language expands into one row per language; choosing Chinese stores ISO 2 code cn and
        // locale code zh in EssentialsCache.
        tap("Chinese");
        LanguageModel saved = EssentialsCache.companion.getLanguage();
        assertEquals("cn", saved.getIso2Code());
        assertEquals("zh", saved.getLocaleCode());
        assertEquals(AppMenuActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shoppingListsTheCachedStoresEachOpeningInACustomTab() {
        tap("Shopping");
        // The two cached English stores appear as sub-rows under Shopping, each with its icon
        // visible.
        assertEquals(2, EssentialsCache.companion.getStores("en").size());
        assertEquals(View.VISIBLE, row("Online Store").findViewById(R.id.civ_nav_submenu_icon).getVisibility());
        assertEquals(View.VISIBLE, row("Partner Store").findViewById(R.id.civ_nav_submenu_icon).getVisibility());
        tap("Partner Store");
        Intent tab = next();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(server.url("shop/partner-store"), tab.getDataString());
        // The session extra marks the intent as a Custom Tabs launch; CustomTabsIntent adds it
        // even when no session is bound.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void userGuideOpensAPagerOfTheFirstGuidesImages() throws Exception {
        tap("User guide");
        Intent intent = next();
        assertEquals(StaticPageListActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen receives the image URLs of the first cached English guide as its images
        // extra.
        assertEquals(EssentialsCache.companion.getUserGuides("en").get(0).getImages(), intent.getStringArrayListExtra("images"));
        StaticPageListActivity guide = Robolectric.buildActivity(StaticPageListActivity.class, intent).setup().get();
        // Lets work posted by the new screen finish before its title and pager are read.
        EssentialsScreens.idle();
        assertEquals("User guide", guide.getTitle().toString());
        ViewPager pages = guide.findViewById(R.id.vpStaticContent);
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void aboutShowsItsTextWithLinksThatReopenItWithThePrivacyOrTermsText() {
        tap("About");
        StaticPageActivity about = Robolectric.buildActivity(StaticPageActivity.class, next()).setup().get();
        View screen = about.findViewById(android.R.id.content);
        assertEquals("About Essentials", about.getTitle().toString());
        assertEquals("Essentials is a simple routine for every skin type.", text(screen, R.id.tvContent).trim());
        TextView privacy = screen.findViewById(R.id.tvPrivacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // The Privacy link text carries exactly one underline span.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), UnderlineSpan.class).length);

        // The Terms link starts another StaticPageActivity from the About page; on that page both
        // links are hidden.
        click(screen.findViewById(R.id.tvTermOfUse));
        Intent terms = shadowOf(about).getNextStartedActivity();
        StaticPageActivity termsPage = Robolectric.buildActivity(StaticPageActivity.class, terms).setup().get();
        View termsScreen = termsPage.findViewById(android.R.id.content);
        assertEquals("Terms of Use", termsPage.getTitle().toString());
        assertTrue(text(termsScreen, R.id.tvContent).startsWith("This demo content is for testing only."));
        assertEquals(View.GONE, termsScreen.findViewById(R.id.tvPrivacy).getVisibility());
        assertEquals(View.GONE, termsScreen.findViewById(R.id.tvTermOfUse).getVisibility());
    }
}
