/*
 * Shows one story page. It reads the cached "stories" list for the current language's ISO2 code
 * and puts the description as HTML and the background image of the entry at storyPosition into the
 * layout. onCreate takes the position from the arguments that the Companion factory's newInstance
 * set. onViewCreated fills the views through findCachedView, whose per-id memo onDestroyView
 * empties.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
 * Show details of a traceability story page
 */
public final class StoryDetailFragment extends BaseFragment {

    /**
     * Build instances through newInstance so the position reaches onCreate in the arguments.
     */
    public static final StoryDetailFactory Companion = new StoryDetailFactory();

    /**
     * Set from the arguments in onCreate. It is 0 when there are none, and get throws for an index past
     * the end of the cached list.
     */
    private int storyPosition;
    /**
     * Map from view id to the View found for it, created on first lookup and emptied by cleanUp.
     */
    private HashMap viewCache;

    /**
     * A null ISO2 code throws a NullPointerException. A missing cached list leaves the layout
     * untouched, and a null image URL skips only the image.
     */
    private final void showStoryDetail() {
        LanguageModel language = EssentialsCache.companion.getLanguage();
        SkinNutritionCache.CacheHelper cacheHelper = SkinNutritionCache.Companion;
        String iso2Code = language.getIso2Code();
        if (iso2Code != null) {
            // Unchecked cast; each element is cast to StoryPage only when it is read.
            List<StoryPage> stories = (List) cacheHelper.read("stories", iso2Code);
            if (stories != null) {
                TextView textView = (TextView) findCachedView(ViewIds.skinNutritionStoryDetailDescTextView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "skinNutritionStoryDetailDescTextView");
                // The description is passed without a null check, unlike the image URL below.
                HtmlViewKt.setHtmlText(textView, ((StoryPage) stories.get(storyPosition)).getDescription());

                String bgImageUrl = ((StoryPage) stories.get(storyPosition)).getBackgroundImageUrl();
                if (bgImageUrl != null) {
                    SingletonHolder factory = ImageCache.companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        // The ImageCache is obtained from the companion holder for the hosting
                        // activity.
                        ImageCache imageCache = (ImageCache) factory.getInstance(activity);
                        // Connectivity is read once here and handed to loadImage.
                        boolean isConnected = isNetworkConnected();
                        ImageView imageView = (ImageView) findCachedView(ViewIds.skinNutritionStoryDetailHeaderImageView);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "skinNutritionStoryDetailHeaderImageView");
                        imageCache.loadImage(isConnected, bgImageUrl, imageView);
                    } else {
                        // Reached only when the fragment has no activity; it throws a
                        // NullPointerException.
                        Intrinsics.throwNpe();
                        throw (RuntimeException) null;
                    }
                }
            }

        } else {
            // Reached when the current language has no ISO2 code.
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so getView() already returns the root that findCachedView searches.
        showStoryDetail();
    }

    /**
     * Same memoised lookup as in RequirementsDetailFragment. It returns null without caching while
     * getView() is null.
     */
    public View findCachedView(int viewId) {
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
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Without arguments storyPosition stays 0, so the first story is shown.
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
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_skin_nutrition_story_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so later lookups resolve against getView() again.
        cleanUp();
    }

    /**
     * Empties the map but keeps it, so findCachedView reuses the same instance.
     */
    @Override
    public void cleanUp() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class StoryDetailFactory {
        private StoryDetailFactory() {
        }

        /**
         * Stores the position under "story_pager_position", the key onCreate reads.
         */
        public final StoryDetailFragment newInstance(int storyPosition) {
            StoryDetailFragment fragment = new StoryDetailFragment();

            Bundle args = new Bundle();
            args.putInt("story_pager_position", storyPosition);

            fragment.setArguments(args);

            return fragment;
        }
    }
}
