/*
 * Tests the signature view model against the rule's content server. Each load method fills a
 * LiveData that ContentServerRule.await reads back as an ApiResult, and the tests take status 1 as
 * a finished load and 2 as a refusal. One test checks that a load writes the home page to
 * PaperSignatureCache under its own language code. Another checks that a mixture holds just the
 * amplifier types sent and that an unknown type is named in the error. A third checks that the
 * recommender's top pick changes with the answers. JUnit builds a new test instance for each test,
 * so each test gets its own rule.
 */
package com.bravimex.www.essentialsbyartistry.signature.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.HomePage;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureViewModelTest {
    /**
     * JUnit needs rule fields to be public; the test reads back from the rule, with get, the JSON
     * sent for a path, so it can compare that JSON with what was cached.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void loadsAndCachesEachLanguageApart() throws Exception {
        SignatureViewModel viewModel = new SignatureViewModel();
        viewModel.loadSignature("en");
        assertEquals(1, ContentServerRule.await(viewModel.getLiveData()).getStatus());
        // Only the loaded language may be cached; a "bm" entry here would mean the cache key
        // ignores the language.
        assertTrue(PaperSignatureCache.companion.hasSignature("en"));
        assertFalse(PaperSignatureCache.companion.hasSignature("bm"));
        // Walks data[0].home.heading in the JSON sent for English, the value the cached HomePage
        // must carry.
        String sent = server.get("en/content/signature").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("home").get("heading").getAsString();
        HomePage home = PaperSignatureCache.companion.readSignature("home", "en");
        assertEquals(sent, home.getHeading());

        // A fresh view model does the second load so its LiveData holds only the Malay result; the
        // check needs the server to send a different heading per language.
        SignatureViewModel malay = new SignatureViewModel();
        malay.loadSignature("bm");
        assertEquals(1, ContentServerRule.await(malay.getLiveData()).getStatus());
        HomePage malayHome = PaperSignatureCache.companion.readSignature("home", "bm");
        assertNotEquals(home.getHeading(), malayHome.getHeading());
    }

    /**
     * Only the type matters to these checks, so every other field is null and the flag is false.
     */
    private static AmplifierItem amplifier(String type) {
        return new AmplifierItem(type, null, null, null, null, null, null, false);
    }

    /**
     * Keeps the server's order, so the list comparisons below also check that the mixture lists
     * amplifiers in the order they were sent.
     */
    private static List<String> types(MixtureResult mixture) {
        List<String> types = new ArrayList<>();
        for (AmplifierItem item : mixture.getAmplifiers()) types.add(item.getType());
        return types;
    }

    @Test
    public void theMixtureIsMadeOfTheTypesSentAndAnUnknownTypeIsRefused() throws Exception {
        SignatureViewModel viewModel = new SignatureViewModel();
        // One view model and one LiveData serve every load here, so each result is awaited before
        // the next load starts.
        viewModel.loadMixture("en", List.of(amplifier("hydrate")));
        MixtureResult single = ContentServerRule.await(viewModel.getMixtureResult()).getData();
        viewModel.loadMixture("en", List.of(amplifier("firm"), amplifier("calm")));
        MixtureResult pair = ContentServerRule.await(viewModel.getMixtureResult()).getData();
        assertEquals(List.of("hydrate"), types(single));
        assertEquals(List.of("firm", "calm"), types(pair));
        // Two different type sets must not share one image URL.
        assertNotEquals(single.getImageUrl(), pair.getImageUrl());

        viewModel.loadMixture("en", List.of(amplifier("glitter")));
        ApiResult<MixtureResult> refused = ContentServerRule.await(viewModel.getMixtureResult());
        assertEquals(2, refused.getStatus());
        // The message also serves as the assertion's failure text, so a failed check shows what
        // the server said.
        assertTrue(refused.getMessage(), refused.getMessage().contains("glitter"));
    }

    @Test
    public void theRecommenderResultFollowsTheAnswers() throws Exception {
        SignatureViewModel viewModel = new SignatureViewModel();
        viewModel.loadRecommenderQuestions("en");
        List<RecommenderQuestion> questions = ContentServerRule.await(viewModel.getRecommenderQuestions()).getData();
        RecommenderResult first = recommend(viewModel, questions, 0);
        // The first and last answer of each choice question must lead to different top amplifier
        // types.
        RecommenderResult last = recommend(viewModel, questions, -1);
        assertNotEquals(first.getHighlyRecommendeds().get(0).getAmplifiers().get(0).getType(),
                last.getHighlyRecommendeds().get(0).getAmplifiers().get(0).getType());
    }

    /** Answers every choice question with its first (0) or last (-1) answer. */
    private static RecommenderResult recommend(SignatureViewModel viewModel, List<RecommenderQuestion> questions, int pick) throws Exception {
        // Keys are question ids. The first two questions get fixed text answers rather than an
        // answer id, so at least two questions are needed or get(1) throws.
        Map<Integer, List<String>> answers = new HashMap<>();
        answers.put(questions.get(0).getId(), List.of("Aina"));
        answers.put(questions.get(1).getId(), List.of("30"));
        for (RecommenderQuestion question : questions.subList(2, questions.size())) {
            // A negative pick means the last answer: for a question with 4 answers, -1 gives index
            // 3 and 0 gives index 0.
            int index = pick < 0 ? question.getAnswers().size() - 1 : pick;
            answers.put(question.getId(), List.of(String.valueOf(question.getAnswers().get(index).getId())));
        }
        viewModel.loadRecommenderResult("en", answers);
        ApiResult<RecommenderResult> result = ContentServerRule.await(viewModel.getRecommenderResult());
        // Checked here so both calls fail inside the helper if the server refuses the answers.
        assertEquals(1, result.getStatus());
        return result.getData();
    }

    @Test
    public void aRefusedQuestionLoadReportsTheServersError() throws Exception {
        SignatureViewModel viewModel = new SignatureViewModel();
        // The server refuses the unknown language "xx", and the message must name it.
        viewModel.loadRecommenderQuestions("xx");
        ApiResult<List<RecommenderQuestion>> result = ContentServerRule.await(viewModel.getRecommenderQuestions());
        assertEquals(2, result.getStatus());
        assertTrue(result.getMessage(), result.getMessage().contains("xx"));
    }
}
