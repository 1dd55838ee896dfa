/*
 * Tests the recommender questionnaire screen. Setup loads the questions through
 * RecommenderViewModel and launches the activity with them. Page 0 holds question 0 (the name) and
 * question 2 (the gender), and each later page p holds question p + 2. Tests click the answer
 * widgets on each page and read the results back from the activity's getAnswers map, which is
 * keyed by question id. They cover a full run through to the listed result, single- and
 * multiple-choice answers, and a refused question load started from the main screen.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAmplifier;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.view.SignatureMainActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignatureRecommenderQuestionActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();
    private SignatureRecommenderQuestionActivity activity;
    private List<RecommenderQuestion> questions;

    @Before
    public void open() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        RecommenderViewModel viewModel = new RecommenderViewModel();
        viewModel.loadQuestions("en");
        // await returns the reported value, so the questions are loaded before the activity gets a
        // copy of them.
        questions = ContentServerRule.await(viewModel.getQuestions()).getData();
        activity = Robolectric.buildActivity(SignatureRecommenderQuestionActivity.class,
                SignatureRecommenderQuestionActivity.companion.createIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(questions))).setup().get();
        // Runs the posted setup work, so that page fragments and their views exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Paper keeps its books for the whole test run: the language goes back to English. */
    @After
    public void english() {
        EssentialsCache.companion.saveLanguage(new LanguageModel("en", "en", ""));
    }

    private View page(int position) {
        // Finds a page by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its fragments. Only pages the adapter has created can be
        // found; others give a NullPointerException.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.signatureRecommenderQuestionViewPager + ":" + position).getView();
    }

    /** The answer buttons of a question page: its radio group's buttons or its check boxes. */
    private CompoundButton answer(int position, int index) {
        ViewGroup answers = page(position).findViewById(R.id.signatureRecommenderAnswersLayout);
        // Single-choice pages hold their buttons in a RadioGroup, which is the first child.
        // Multiple-choice pages hold check boxes directly in the answers layout.
        ViewGroup group = answers.getChildAt(0) instanceof RadioGroup ? (ViewGroup) answers.getChildAt(0) : answers;
        return (CompoundButton) group.getChildAt(index);
    }

    private void next() {
        activity.findViewById(R.id.signatureRecommenderNextButton).performClick();
        // Idles the looper so the page change and any new fragment are set up before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String answerId(int question, int index) {
        // Answer ids become strings because the activity stores each answer as a string.
        return String.valueOf(questions.get(question).getAnswers().get(index).getId());
    }

    private List<String> answers(int question) {
        // Returns null for a question that has no answer yet.
        return activity.getAnswers().get(questions.get(question).getId());
    }

    @Test
    public void theAnswersAreSubmittedAtTheEndAndTheResultListed() throws Exception {
        EditText name = page(0).findViewById(R.id.signatureRecommenderNameEditText);
        // The name field shows question 0's label as its hint.
        assertEquals(questions.get(0).getLabel(), name.getHint().toString());
        name.setText("Aina");
        ((EditText) page(0).findViewById(R.id.signatureRecommenderAgeEditText)).setText("30");
        page(0).findViewById(R.id.signatureRecommenderGenderLayout).performClick();
        // Gender is picked from a dialog list; item 1 is answer 1 of question 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(questions.get(2).getAnswers().get(1).getLabel(),
                ((TextView) page(0).findViewById(R.id.signatureRecommenderGenderTextView)).getText().toString());
        // The name is stored as the typed text itself, but the gender is stored as the answer id.
        assertEquals(List.of("Aina"), answers(0));
        assertEquals(List.of(answerId(2, 1)), answers(2));

        next();
        assertEquals(questions.get(3).getLabel(), ((TextView) page(1).findViewById(R.id.signatueRecommenderQuestionTextView)).getText().toString());
        answer(1, 0).performClick();
        next();
        answer(2, 1).performClick();
        next();
        answer(3, 2).performClick();
        // After three pages the pager is on its last page, index size - 3, because questions 0 to
        // 2 share page 0.
        assertEquals(questions.size() - 3, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.signatureRecommenderQuestionViewPager)).getCurrentItem());
        next();

        View result = activity.findViewById(R.id.signatureRecommenderResultLayout);
        // Submission finishes off the main thread, so this polls for up to 3000 rounds of 10 ms
        // until the result layout shows.
        for (int i = 0; i < 3000 && result.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.signatureRecommenderQuestionViewPager).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.signatureRecommenderResultHeadingTextView)).getText().toString().contains("Aina"));
        RecyclerView rows = activity.findViewById(R.id.signatureRecommenderResultRecyclerView);
        assertTrue(rows.getChildCount() >= 3);
        View baseSerum = rows.getChildAt(0);
        ViewGroup stars = baseSerum.findViewById(R.id.signatureRecommenderRatingLayoutContainer);
        int starCount = stars.getChildCount();
        assertTrue(starCount > 0);
        assertTrue(((TextView) baseSerum.findViewById(R.id.signatureRecommenderAmplifierItemTextView)).getText().length() > 0);

        // A row bound again, as when recycled, shows only its new entry's stars and picture.
        RecommenderResultAdapter.ResultViewHolder row = (RecommenderResultAdapter.ResultViewHolder) rows.getChildViewHolder(baseSerum);
        // Binding the same row again must not add stars on top of the ones already shown.
        rows.getAdapter().onBindViewHolder(row, 0);
        assertEquals(starCount, stars.getChildCount());
        ImageView picture = baseSerum.findViewById(R.id.signatureRecommenderResultImageView);
        // Waits for the picture to load, so that the check after rebinding shows an image being
        // cleared.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AmplifierItem noImage = new AmplifierItem("none", "None", null, "#FFFFFF", null, null, null, false);
        // Binding an entry whose only amplifier has no image must clear the old picture and leave
        // a single star.
        row.bind(new RecomenderAmplifier(null, null, List.of(noImage), 1));
        assertNull(picture.getDrawable());
        assertEquals(1, stars.getChildCount());
    }

    @Test
    public void aSingleChoiceKeepsTheLastPickAndSeveralChoicesAddAndRemove() {
        next();
        answer(1, 0).performClick();
        // On a single-choice page the second pick replaces the first.
        answer(1, 2).performClick();
        assertEquals(List.of(answerId(3, 2)), answers(3));
        next();
        answer(2, 0).performClick();
        answer(2, 2).performClick();
        answer(2, 3).performClick();
        assertEquals(List.of(answerId(4, 0), answerId(4, 2), answerId(4, 3)), answers(4));
        // Clicking a checked box again removes its id, and the other ids keep their click order.
        answer(2, 2).performClick();
        assertEquals(List.of(answerId(4, 0), answerId(4, 3)), answers(4));
    }

    @Test
    public void aRefusedQuestionLoadShowsTheServersError() throws Exception {
        // With "xx" saved, the main screen's own question load is refused. The questions loaded in
        // setup are not used here.
        EssentialsCache.companion.saveLanguage(new LanguageModel("xx", "en", "GB"));
        SignatureMainActivity main = Robolectric.buildActivity(SignatureMainActivity.class).setup().get();
        // Opens the recommender section and then presses its start button, which triggers the
        // load.
        main.findViewById(R.id.signatureRecommenderLayout).performClick();
        main.findViewById(R.id.signatureRecommenderButton).performClick();
        AlertDialog alert = null;
        // Skips the progress dialog shown during the load and waits for the error alert, for up to
        // 3000 rounds of 10 ms.
        for (int i = 0; i < 3000 && (alert == null || alert instanceof android.app.ProgressDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(10);
        }
        assertTrue(shadowOf(alert).getMessage().toString().contains("xx"));
        // The refused load must not open the question screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
