/*
 * Pages come from the question list passed in the intent. One Next button either moves one page on
 * or, on the last page, submits the answers map, which is also exposed through getAnswers. A
 * single observer of the result LiveData then shows progress, an error alert or the result panel.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.BaseSerumRecomenderAmplifier;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAmplifier;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderResult;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the recommender questions page by page (user info first, then one question a page), keeps
 * the answers by question id, and after the last page submits them and lists the result.
 */
public final class SignatureRecommenderQuestionActivity extends BaseActivity {
    private static final String EXTRA_QUESTIONS = "extra_questions";

    public static final Companion companion = new Companion();

    /**
     * Insertion-ordered, so answers are submitted in the order their questions were first
     * answered. Keyed by question id, so answering a question again replaces its entry rather than
     * adding one.
     */
    private final Map<Integer, List<String>> answers = new LinkedHashMap<>();
    /**
     * Created directly, so it belongs to this activity instance; a recreated activity gets a new
     * one and a new, empty answers map.
     */
    private final SignatureViewModel viewModel = new SignatureViewModel();
    private List<RecommenderQuestion> questions;

    public final List<RecommenderQuestion> getQuestions() {
        return questions;
    }

    public final Map<Integer, List<String>> getAnswers() {
        return answers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_recommender_question);
        // A missing extra gives null, and the size call below then throws.
        questions = getIntent().getParcelableArrayListExtra(EXTRA_QUESTIONS);

        final ViewPager pager = findViewById(R.id.signatureRecommenderQuestionViewPager);
        pager.setAdapter(new RecommenderPagerAdapter(getSupportFragmentManager(), questions.size()));
        findViewById(R.id.signatureRecommenderNextButton).setOnClickListener(view -> {
            // Uses the adapter's count, so the last page is whatever the adapter builds. With a
            // count of 4, pages 0 to 2 advance and page 3 submits.
            if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                viewModel.loadRecommenderResult(EssentialsCache.companion.getLanguage().getIso2Code(), answers);
            }
        });
        // With this activity as owner, results arrive only while it is started, and the observer
        // is removed on destroy.
        viewModel.getRecommenderResult().observe(this, this::onResult);
    }

    private void onResult(ApiResult<RecommenderResult> result) {
        // Status 0 only shows progress; 1 dismisses it and shows the data; any other value
        // dismisses it and alerts.
        if (result.getStatus() == 0) {
            getHelper().showProgressWithTheme(R.style.AlertDialogCustomTheme);
        } else if (result.getStatus() == 1) {
            getHelper().dismissProgress();
            showResult(result.getData());
        } else {
            getHelper().dismissProgress();
            String message = result.getMessage();
            // A null message falls back to the app's generic error string.
            getHelper().showAlert(message == null ? getString(R.string.splash_screen_error) : message, R.style.AlertDialogCustomTheme);
        }
    }

    private void showResult(RecommenderResult result) {
        findViewById(R.id.signatureRecommenderQuestionViewPager).setVisibility(View.GONE);
        findViewById(R.id.signatureRecommenderNextButton).setVisibility(View.GONE);
        findViewById(R.id.signatureRecommenderResultLayout).setVisibility(View.VISIBLE);
        if (result.getIntro() != null) {
            HtmlViewKt.setHtmlText((TextView) findViewById(R.id.signatureRecommenderResultHeadingTextView), result.getIntro().getHeading());
            HtmlViewKt.setHtmlText((TextView) findViewById(R.id.signatureRecommenderResultDescTextView), result.getIntro().getDescription());
        }
        List<RecomenderAmplifier> rows = new ArrayList<>();
        BaseSerumRecomenderAmplifier baseSerum = result.getBaseSerum();
        // The base serum row comes first, and only when it has amplifiers. Its single amplifiers
        // value is wrapped in a one-item list to fit the row's list field.
        if (baseSerum != null && baseSerum.getAmplifiers() != null) {
            rows.add(new RecomenderAmplifier(baseSerum.getTag(), baseSerum.getThumbnails(),
                    new ArrayList<>(Collections.singletonList(baseSerum.getAmplifiers())), baseSerum.getStars()));
        }
        // The highly recommended entries come next, then the single recommended one, each skipped
        // when null. A base serum with amplifiers, two highly recommended entries and a
        // recommended one give four rows.
        if (result.getHighlyRecommendeds() != null) rows.addAll(result.getHighlyRecommendeds());
        if (result.getRecommended() != null) rows.add(result.getRecommended());
        RecyclerView list = findViewById(R.id.signatureRecommenderResultRecyclerView);
        list.setAdapter(new RecommenderResultAdapter(rows, isNetworkConnected()));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Callers build the launch intent here, so the extra key stays private to this class.
         */
        public final Intent createIntent(Context context, ArrayList<RecommenderQuestion> questions) {
            Intent intent = new Intent(context, SignatureRecommenderQuestionActivity.class);
            intent.putParcelableArrayListExtra(EXTRA_QUESTIONS, questions);
            return intent;
        }
    }
}
