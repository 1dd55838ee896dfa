/*
 * Gathers all skin nutrition content in one object: the home page; lists of stories, solutions,
 * videos and stores; and the about, terms of use and privacy policy models. It implements the
 * shared ApiReturnModel contract, so the about, stores, terms and privacy accessors carry
 * @Override, while the home page, stories, solutions and videos accessors belong to this class
 * alone. The constructor and setters keep the four list fields non-null by throwing on null, while
 * the four single models may be null.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SkinNutritionApiReturnModel implements ApiReturnModel {
    private AboutModel aboutModel;
    private HomePage homePage;
    private PrivacyPolicyModel privacyPolicyModel;
    private List<SolutionPage> solutions;
    private List<StoresModel> stores;
    private List<StoryPage> stories;
    private TermUseModel termUseModel;
    private List<VideoListModel> videos;

    public SkinNutritionApiReturnModel() {
        // Mask 255 has all eight bits set, so every argument is replaced: each single model
        // becomes null and each of the four lists becomes a new empty ArrayList.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public SkinNutritionApiReturnModel(HomePage homePage, List<StoryPage> stories, List<SolutionPage> solutions, List<VideoListModel> videos, List<StoresModel> stores, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel) {
        // These checks run before any field is assigned, so a null list stops construction with an
        // exception.
        Intrinsics.checkParameterIsNotNull(stories, "stories");
        Intrinsics.checkParameterIsNotNull(solutions, "solutions");
        Intrinsics.checkParameterIsNotNull(videos, "videos");
        Intrinsics.checkParameterIsNotNull(stores, "stores");
        this.homePage = homePage;
        this.stories = stories;
        this.solutions = solutions;
        this.videos = videos;
        this.stores = stores;
        this.aboutModel = aboutModel;
        this.termUseModel = termUseModel;
        this.privacyPolicyModel = privacyPolicyModel;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public SkinNutritionApiReturnModel(HomePage homePage, List stories, List solutions, List videos, List stores, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) keeps the given home page and replaces stories and
        // solutions with new empty lists. It passes videos, stores and the three single models
        // through unchanged, so videos or stores given as null would then fail the null check in
        // the main constructor.
        this((mask & 1) != 0 ? null : homePage, (mask & 2) != 0 ? new ArrayList() : stories, (mask & 4) != 0 ? new ArrayList() : solutions, (mask & 8) != 0 ? new ArrayList() : videos, (mask & 16) != 0 ? new ArrayList() : stores, (mask & 32) != 0 ? null : aboutModel, (mask & 64) != 0 ? null : termUseModel, (mask & 128) != 0 ? null : privacyPolicyModel);
    }

    @Override
    public AboutModel getAboutModel() {
        return this.aboutModel;
    }

    public final HomePage getHomePage() {
        return this.homePage;
    }

    @Override
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        return this.privacyPolicyModel;
    }

    public final List<SolutionPage> getSolutions() {
        return this.solutions;
    }

    @Override
    public List<StoresModel> getStores() {
        return this.stores;
    }

    public final List<StoryPage> getStories() {
        return this.stories;
    }

    @Override
    public TermUseModel getTermUseModel() {
        return this.termUseModel;
    }

    public final List<VideoListModel> getVideos() {
        return this.videos;
    }

    @Override
    public void setAboutModel(AboutModel aboutModel) {
        this.aboutModel = aboutModel;
    }

    public final void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void setPrivacyPolicyModel(PrivacyPolicyModel privacyPolicyModel) {
        this.privacyPolicyModel = privacyPolicyModel;
    }

    public final void setSolutions(List<SolutionPage> solutions) {
        // Only the four list setters reject null; the single-model setters accept it.
        Intrinsics.checkParameterIsNotNull(solutions, "<set-?>");
        this.solutions = solutions;
    }

    @Override
    public void setStores(List<StoresModel> stores) {
        Intrinsics.checkParameterIsNotNull(stores, "<set-?>");
        this.stores = stores;
    }

    public final void setStories(List<StoryPage> stories) {
        Intrinsics.checkParameterIsNotNull(stories, "<set-?>");
        this.stories = stories;
    }

    @Override
    public void setTermUseModel(TermUseModel termUseModel) {
        this.termUseModel = termUseModel;
    }

    public final void setVideos(List<VideoListModel> videos) {
        Intrinsics.checkParameterIsNotNull(videos, "<set-?>");
        this.videos = videos;
    }
}
