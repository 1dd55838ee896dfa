/*
 * Shows one requirements page of the story. It reads the cached "stories" list for the current
 * language's ISO2 code, takes the entry at the position from the arguments, and fills in the
 * description as HTML, the header image, the heading and a Lottie animation picked by language.
 * onViewCreated fills the views once the root view exists; onResume plays the animation and
 * onPause pauses it. Views come from findCachedView, a per-id memo that onDestroyView empties.
 * Instances are built by the Companion factory, which stores the position under the key that
 * onCreate reads.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Displays requirement detail for traceability story
 */
public final class RequirementsDetailFragment extends BaseFragment {

    /**
     * Create through newInstance so the position reaches the fragment in its arguments under the
     * key that onCreate reads.
     */
    public static final RequirementsDetailFactory Companion = new RequirementsDetailFactory();

    /**
     * Set in onCreate from the arguments and 0 when there are none. stories.get throws
     * IndexOutOfBoundsException if it points past the end of the cached list.
     */
    private int storyPosition;
    /**
     * Raw map from view id to the View found for it. It is created on first lookup and emptied,
     * not dropped, by cleanUp.
     */
    private HashMap viewCache;

    /**
     * A null ISO2 code throws a NullPointerException. A missing cached list leaves the whole
     * screen as inflated, animation included. A null description or image URL skips only that
     * part, and the heading is always set.
     */
    private final void showRequirement() {
        // getLanguage must return a language here, since getIso2Code is called on it with no null
        // check.
        LanguageModel language = EssentialsCache.companion.getLanguage();
        SkinNutritionCache.CacheHelper cacheHelper = SkinNutritionCache.Companion;
        String iso2Code = language.getIso2Code();
        if (iso2Code != null) {
            // The cast is unchecked, so each element is cast to StoryPage only when it is read
            // below.
            List<StoryPage> stories = (List) cacheHelper.read("stories", iso2Code);

            if (stories != null) {
                // The description, not the title, fills the view with id
                // skinNutritionRequirementTitleTextView; a null description leaves that view's
                // layout text.
                String storyDesc = ((StoryPage) stories.get(storyPosition)).getDescription();
                if (storyDesc != null) {
                    TextView textView = (TextView) findCachedView(ViewIds.skinNutritionRequirementTitleTextView);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "skinNutritionRequirementTitleTextView");
                    HtmlViewKt.setHtmlText(textView, storyDesc);
                }

                String bgImageUrl = ((StoryPage) stories.get(storyPosition)).getBackgroundImageUrl();
                if (bgImageUrl != null) {
                    // The ImageCache instance is obtained through the companion holder, keyed by
                    // the activity.
                    SingletonHolder factory = ImageCache.companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        ImageCache imageCache = (ImageCache) factory.getInstance(activity);
                        // Connectivity is sampled once per call and passed to loadImage as it is.
                        boolean isConnected = isNetworkConnected();
                        ImageView imageView = (ImageView) findCachedView(ViewIds.skinNutritionRequirementHeaderImageView);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "skinNutritionRequirementHeaderImageView");
                        imageCache.loadImage(isConnected, bgImageUrl, imageView);
                    } else {
                        // Reached only when the fragment has no activity; it throws a
                        // NullPointerException.
                        Intrinsics.throwNpe();
                        throw (RuntimeException) null;
                    }
                }

                // The heading takes the story's title and is set even when the description and
                // image were skipped.
                TextView headingTextView = (TextView) findCachedView(ViewIds.skinNutritionRequirementHeadingTextView);
                Intrinsics.checkExpressionValueIsNotNull(headingTextView, "skinNutritionRequirementHeadingTextView");
                headingTextView.setText(((StoryPage) stories.get(storyPosition)).getTitle());

                // The animation follows the language, English being the default
                // Any code other than "cn" and "bm" gets English. Adding a language means adding
                // both a branch here and its raw resource.
                int animationRes = R.raw.story_requirements_en;
                // equals is case-sensitive, so "CN" or "Bm" fall through to the English animation;
                // only the exact strings "cn" and "bm" switch it.
                if ("cn".equals(iso2Code)) {
                    animationRes = R.raw.story_requirements_cn;
                } else if ("bm".equals(iso2Code)) {
                    animationRes = R.raw.story_requirements_bm;
                }
                ((LottieAnimationView) findCachedView(ViewIds.skinNutritionRequirementAnimationView)).setAnimation(animationRes);
            }
        } else {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }

    /**
     * Resume comes after onViewCreated, so the animation set in showRequirement is in place before
     * it plays.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LottieAnimationView) findCachedView(ViewIds.skinNutritionRequirementAnimationView)).playAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after super so getView() already returns the inflated root, which findCachedView
        // needs to resolve the views.
        showRequirement();
    }

    /**
     * Lookups are remembered per id. A null result from findViewById is stored, then treated as
     * absent and looked up again on the next call. When getView() is null this returns null and caches
     * nothing, so callers that cast and dereference the result must run while getView() is non-null.
     */
    public View findCachedView(int viewId) {
        // Created lazily, so a lookup made before any view exists still has a map to use.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            // A null result is stored too, but the null check above makes the next call look it up
            // again.
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * The position comes from the Bundle built in newInstance; a fragment created without it shows
     * the first story.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            storyPosition = arguments.getInt("story_pager_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_skin_nutrition_requirements_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here makes later lookups go back to getView() instead of returning views
        // found in an earlier lookup.
        cleanUp();
    }

    /**
     * Pauses rather than stops, so playback resumes in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LottieAnimationView) findCachedView(ViewIds.skinNutritionRequirementAnimationView)).pauseAnimation();
    }

    /**
     * Keeps the map instance and only empties it, so the next findCachedView calls resolve against
     * the current view again.
     */
    @Override
    public void cleanUp() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The private constructor means the Companion field is the only instance.
     */
    public static final class RequirementsDetailFactory {
        private RequirementsDetailFactory() {
        }

        /**
         * The fragment and its arguments Bundle are new on each call; the position is read from
         * the Bundle in onCreate.
         */
        public final RequirementsDetailFragment newInstance(int storyPosition) {
            RequirementsDetailFragment fragment = new RequirementsDetailFragment();

            Bundle args = new Bundle();
            // The key must match the one read in onCreate, or the fragment falls back to position
            // 0.
            args.putInt("story_pager_position", storyPosition);

            fragment.setArguments(args);

            return fragment;
        }
    }
}
