/*
 * Drives the Signature section's main screen under Robolectric, using content served by
 * ContentServerRule. Each test first loads and caches the Signature content through
 * SignatureViewModel. It then builds SignatureMainActivity, which shows that cached content. Tests
 * click tabs, drawer rows, video controls and buttons. They then check the pager, titles, icons,
 * colours and the intents the activity starts. Expected text is read from PaperSignatureCache or
 * the served JSON, so the tests follow whatever content the rule supplies.
 */
package com.bravimex.www.essentialsbyartistry.signature.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.HomePage;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Mix;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Page;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Recommender;
import com.bravimex.www.essentialsbyartistry.signature.view.mix.SignatureMixDragDropActivity;
import com.bravimex.www.essentialsbyartistry.signature.view.page.SignaturePageActivity;
import com.bravimex.www.essentialsbyartistry.signature.view.privacypolicy.PrivacyPolicyActivity;
import com.bravimex.www.essentialsbyartistry.signature.view.recommender.SignatureRecommenderQuestionActivity;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignatureMainActivityTest {
    /**
     * Supplies the Signature and recommender-question content that the view model and activity
     * fetch.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Paper keeps its books for the whole test run: the language goes back to English. */
    @After
    public void english() {
        // The drawer test saves "bm" as the language, and later tests expect to open in "en".
        EssentialsCache.companion.saveLanguage(new LanguageModel("en", "en", ""));
    }

    /** Loads the Signature content as the section menu does, then opens the section. */
    static ActivityController<SignatureMainActivity> open(String language) throws Exception {
        // Sets up Picasso's content provider so Picasso has a context when the activity loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignatureViewModel viewModel = new SignatureViewModel();
        viewModel.loadSignature(language);
        // The activity shows what is already in the cache, so the load must finish with status 1
        // before the activity is built.
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs posted work such as pager and list layout.
        ActivityController<SignatureMainActivity> controller = Robolectric.buildActivity(SignatureMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(SignatureMainActivity activity, int id) {
        // The shadow drawable records the resource id it was created from, so tests can tell which
        // icon, active or inactive, is behind a tab's image.
        return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theTabsSwitchTheFrozenPagerTitleIconsAndColours() throws Exception {
        SignatureMainActivity activity = open("en").get();
        // Index i of this array is the title expected while pager page i is showing.
        String[] titles = activity.getResources().getStringArray(R.array.signature_home_menu);
        ViewPager pager = activity.findViewById(R.id.signatureMainViewPager);
        TextView title = activity.findViewById(R.id.signatureTitleTextView);
        int green = ContextCompat.getColor(activity, R.color.colorSignaturePrimary);
        int grey = ContextCompat.getColor(activity, R.color.colorMenuInactive);
        // On opening, the home tab is selected: page 0, an all-caps title, the active home icon
        // and a green home label.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(titles[0], title.getText().toString());
        assertTrue(title.isAllCaps());
        assertEquals(R.drawable.ic_signature_activate_home, background(activity, R.id.signatureHomeImageView));
        assertEquals(green, ((TextView) activity.findViewById(R.id.signatureHomeTextView)).getCurrentTextColor());

        activity.findViewById(R.id.signatureRecommenderLayout).performClick();
        // The recommender tab is pager page 2, and its title is not shown in caps.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(titles[2], title.getText().toString());
        assertFalse(title.isAllCaps());
        // Only the selected tab gets the active icon and green label, and the home tab falls back
        // to its plain icon and grey label.
        assertEquals(R.drawable.ic_signature_home, background(activity, R.id.signatureHomeImageView));
        assertEquals(R.drawable.ic_signature_activate_recommender, background(activity, R.id.signatureRecommenderImageView));
        assertEquals(grey, ((TextView) activity.findViewById(R.id.signatureHomeTextView)).getCurrentTextColor());
        assertEquals(green, ((TextView) activity.findViewById(R.id.signatureRecommenderTextView)).getCurrentTextColor());
        // The pager refuses a touch-down event, so swiping cannot change pages and only the tabs
        // move it.
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    /** The drawer's rows after opening it and expanding the group at the given row, if any. */
    private static RecyclerView drawer(SignatureMainActivity activity, int expand) {
        ((DrawerLayout) activity.findViewById(R.id.signatureDrawerLayout)).openDrawer(GravityCompat.START, false);
        RecyclerView menu = activity.findViewById(R.id.signatureMenuRecyclerView);
        // Idling lets the RecyclerView bind and lay out its rows before they are read by index.
        shadowOf(Looper.getMainLooper()).idle();
        if (expand >= 0) {
            // Clicking a group row expands it. The list is then measured and laid out at a fixed
            // 480 by 1600 size so the new sub-rows become children that getChildAt can reach.
            menu.getChildAt(expand).performClick();
            menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 480, 1600);
        }
        return menu;
    }

    private static String row(RecyclerView menu, int index) {
        View view = menu.getChildAt(index);
        // Group rows are plain TextViews, while sub-rows hold their label in tv_nav_submenu_title.
        return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.tv_nav_submenu_title))).getText().toString();
    }

    @Test
    public void theDrawerSwitchesLanguageReturnsToTheMenuOpensStoresAndAbout() throws Exception {
        SignatureMainActivity activity = open("en").get();
        // Expands row 2, the "Shopping" group, so its store rows follow directly after it.
        RecyclerView menu = drawer(activity, 2);
        List<StoresModel> stores = PaperSignatureCache.companion.readSignature("stores", "en");
        assertEquals("Shopping", row(menu, 2));
        // Stores start at row 3, so row 4 shows the store at index 1.
        assertEquals(stores.get(1).getName(), row(menu, 4));
        // No browser with a Custom Tabs service here: its binding is refused, the tab opens all the same.
        shadowOf(activity.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // Clicking a store row must start an ACTION_VIEW intent for that store's URL.
        menu.getChildAt(4).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(stores.get(1).getUrl(), store.getDataString());

        AboutModel about = PaperSignatureCache.companion.readSignature("about", "en");
        // With the group at row 2 and n stores in rows 3 to 2+n, the about row is next. For
        // example, 3 stores fill rows 3 to 5, and 2+3+1 gives row 6.
        menu.getChildAt(2 + stores.size() + 1).performClick();
        Intent aboutIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), aboutIntent.getComponent().getClassName());
        assertEquals(about.getTitle(), aboutIntent.getStringExtra("title"));
        assertEquals(about.getDescription(), aboutIntent.getStringExtra("content"));
        // The about screen gets the cached title and description, with enableLink set to true.
        assertTrue(aboutIntent.getBooleanExtra("enableLink", false));

        assertEquals("Main menu", row(menu, 1));
        // "Main menu" leaves the section and starts AppMenuActivity.
        menu.getChildAt(1).performClick();
        assertEquals(AppMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity is opened so the drawer starts collapsed and the language group at row 0
        // can be expanded.
        SignatureMainActivity second = open("en").get();
        RecyclerView languages = drawer(second, 0);
        assertEquals("Bahasa", row(languages, 2));
        // Picking "Bahasa" saves "bm" as the language, finishes this activity and restarts at the
        // app menu.
        languages.getChildAt(2).performClick();
        assertEquals("bm", EssentialsCache.companion.getLanguage().getIso2Code());
        assertTrue(second.isFinishing());
        assertEquals(AppMenuActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeVideoPlaysClosesAndPausesAndATitleOpensItsPage() throws Exception {
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<SignatureMainActivity> controller = open("en");
        SignatureMainActivity activity = controller.get();
        HomePage home = PaperSignatureCache.companion.readSignature("home", "en");
        // The root view lets the text helper search the whole window, not just one page.
        View root = activity.findViewById(R.id.signaturePage0TextView).getRootView();
        PlayerView video = activity.findViewById(R.id.signatureVideoVidstaPlayer);
        assertEquals(home.getPage("serum").getTitle(), text(root, R.id.signaturePage1TextView));
        // The description is HTML, so it is compared as the text Html.fromHtml produces, trimmed
        // at both ends.
        assertEquals(Html.fromHtml(home.getDescription()).toString().trim(), text(root, R.id.signatureSkinDescriptionTextView).trim());
        // Before playing, the play label is visible and the player is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signaturePlayVideoTextView).getVisibility());
        assertEquals(View.GONE, video.getVisibility());

        activity.findViewById(R.id.signaturePlayVideoImageView).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        // Tapping play shows the player and sets it to play once ready, and closing it hides the
        // player and clears that flag.
        assertTrue(video.getPlayer().getPlayWhenReady());
        activity.findViewById(R.id.signatureHomeCloseVideoImageView).performClick();
        assertEquals(View.GONE, video.getVisibility());
        assertFalse(video.getPlayer().getPlayWhenReady());

        activity.findViewById(R.id.signaturePlayVideoImageView).performClick();
        // Pausing the activity must also stop playback.
        controller.pause();
        assertFalse(video.getPlayer().getPlayWhenReady());
        controller.resume();
        activity.findViewById(R.id.signaturePlayVideoImageView).performClick();
        // Playback is started again after resume, and switching to the mix tab must stop it too.
        activity.findViewById(R.id.signatureMixLayout).performClick();
        assertFalse(video.getPlayer().getPlayWhenReady());

        // The third page title opens SignaturePageActivity, with the "artistry" Page passed as the
        // "extra_page_item" parcelable.
        activity.findViewById(R.id.signaturePage2TextView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignaturePageActivity.class.getName(), intent.getComponent().getClassName());
        Page artistry = intent.getParcelableExtra("extra_page_item");
        assertEquals(home.getPage("artistry").getHeading(), artistry.getHeading());

        // The page activity is built from that same intent to check it renders what it was sent.
        SignaturePageActivity page = Robolectric.buildActivity(SignaturePageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(artistry.getTitle(), text(page.getWindow().getDecorView(), R.id.signatureTitleTextView));
        assertEquals(artistry.getHeading(), text(page.getWindow().getDecorView(), R.id.pageHeadingTextView));
        RecyclerView items = page.findViewById(R.id.pageRecyclerView);
        // Every item is laid out as a child, so the child count must equal the item count.
        assertEquals(artistry.getItems().size(), items.getChildCount());
        View second = items.getChildAt(1);
        assertEquals(artistry.getItems().get(1).getTitle(), text(second, R.id.signaturePageTitleTextView));
        assertEquals(artistry.getItems().get(1).getDescription(), text(second, R.id.signatureTextDescriptionTextView));
        // Each item's background colour string, parsed with Color.parseColor, must match its row's
        // ColorDrawable.
        assertEquals(android.graphics.Color.parseColor(artistry.getItems().get(1).getBackgroundColor()),
                ((android.graphics.drawable.ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void theMixAndRecommenderTabsShowTheirContentAndOpenTheirScreens() throws Exception {
        SignatureMainActivity activity = open("en").get();
        Mix mix = PaperSignatureCache.companion.readSignature("mix", "en");
        Recommender recommender = PaperSignatureCache.companion.readSignature("recommender", "en");
        // The mix tab shows the cached heading and button text, and its button opens the
        // drag-and-drop screen.
        activity.findViewById(R.id.signatureMixLayout).performClick();
        View root = activity.getWindow().getDecorView();
        assertEquals(mix.getHeading(), text(root, R.id.signatureMixTitleTextView));
        assertEquals(mix.getButtonText(), text(root, R.id.signatureMixButton));
        activity.findViewById(R.id.signatureMixButton).performClick();
        assertEquals(SignatureMixDragDropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The recommender tab shows the cached heading, the HTML description as displayed text,
        // and the button label.
        activity.findViewById(R.id.signatureRecommenderLayout).performClick();
        assertEquals(recommender.getHeading(), text(root, R.id.signatureRecommenderTitleTextView));
        assertEquals(Html.fromHtml(recommender.getDescription()).toString().trim(), text(root, R.id.signatureRecommenderDescTextView).trim());
        assertEquals(recommender.getButtonText(), text(root, R.id.signatureRecommenderButton));
        activity.findViewById(R.id.signatureRecommenderButton).performClick();
        // The questions screen does not start within one looper idle. The loop idles and checks
        // for a started activity up to 3000 times, sleeping 10 ms each time, about 30 seconds at
        // most. If none starts, questions stays null and the assertion below throws a
        // NullPointerException.
        Intent questions = null;
        for (int i = 0; i < 3000 && questions == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            questions = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(SignatureRecommenderQuestionActivity.class.getName(), questions.getComponent().getClassName());
        // All questions served at "en/question" must reach the new screen in the "extra_questions"
        // list.
        assertEquals(server.get("en/question").getAsJsonArray("data").size(),
                questions.getParcelableArrayListExtra("extra_questions").size());
    }
}
