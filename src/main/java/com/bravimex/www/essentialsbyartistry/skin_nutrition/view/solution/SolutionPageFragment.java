/*
 * Fragment for one page of the solution pager; all it does here is show that page's background
 * image. The page index comes in as the "solution_pager_position" argument set by newInstance and
 * is read in onCreate. Once the view exists, it reads the cached solution list for the current
 * language and takes the entry at the page index. If that entry has a background image URL,
 * ImageCache loads it into the page's background view, and view lookups go through a map that is
 * cleared when the view is destroyed.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SolutionPageFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int solutionPagerPosition;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Use this instead of the bare constructor, because onCreate reads the position only from
         * the arguments bundle, which the fragment keeps when it is recreated.
         */
        public final SolutionPageFragment newInstance(int position) {
            SolutionPageFragment fragment = new SolutionPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("solution_pager_position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private final void loadBackgroundImage() {
        LanguageModel language = EssentialsCache.companion.getLanguage();
        SkinNutritionCache.Companion cache = SkinNutritionCache.Companion;
        String iso2Code = language.getIso2Code();
        // A missing language code throws a NullPointerException instead of reading the cache with
        // a null key.
        if (iso2Code == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List list = (List) cache.read("solutions", iso2Code);
        // When no solutions are cached, no background is loaded and the view stays as inflated.
        if (list != null) {
            // The page index must fall within the cached list; for example, index 3 with only two
            // cached pages throws IndexOutOfBoundsException.
            String backgroundImageUrl = ((SolutionPage) list.get(this.solutionPagerPosition)).getBackgroundImageUrl();
            if (backgroundImageUrl != null) {
                SingletonHolder companion = ImageCache.companion;
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                ImageCache imageCache = (ImageCache) companion.getInstance(activity);
                boolean isNetworkConnected = isNetworkConnected();
                ImageView imageView = (ImageView) findCachedViewById(ViewIds.skinNutriotionSolutionBackgroundImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "skinNutriotionSolutionBackgroundImageView");
                imageCache.loadImage(isNetworkConnected, backgroundImageUrl, imageView);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, when getView returns the root, so findCachedViewById can
        // find the background image view.
        loadBackgroundImage();
    }

    /**
     * Returns the view with this id under the fragment's root and stores each lookup in the map.
     * When there is no root view, it returns null without storing anything; a stored null entry
     * falls through to a fresh lookup.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.solutionPagerPosition = arguments.getInt("solution_pager_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(com.bravimex.essentials.R.layout.fragment_skin_nutrition_solution_pager, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map here drops references to the destroyed views, so a recreated view gets
        // fresh lookups instead of stale ones.
        cleanUp();
    }

    @Override
    public void cleanUp() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
