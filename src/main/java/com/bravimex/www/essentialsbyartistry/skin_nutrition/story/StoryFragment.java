/*
 * Hosts the story menu, a RecyclerView driven by StoryMenuAdapter, and a pager of story pages with
 * swiping turned off through setPagingEnabled(false). onViewCreated builds the menu from the
 * cached "stories" list for the current language's ISO2 code, then the pager with a
 * StoryPagerAdapter on the child fragment manager. A menu tap runs StorySelectCallback, which
 * marks the item selected in the menu adapter and moves the pager to the same index, so menu
 * positions and pager pages must line up one to one. Views are looked up through findCachedView,
 * whose memo onDestroyView empties.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.custom.FrozableViewPager;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

/**
 * Container fragment for rendering both the story menu
 * and the story pages (using fragments in a view pager)
 */
public final class StoryFragment extends BaseFragment {

    /**
     * Set in setupAdapter. Read it through getAdapter, which throws if setupAdapter has not run
     * yet.
     */
    public StoryMenuAdapter adapter;
    /**
     * Set in setupPager and installed on the view pager there.
     */
    public StoryPagerAdapter pagerAdapter;
    /**
     * Map from view id to the View found for it, created on first lookup.
     */
    private HashMap viewCache;

    /**
     * Every missing input throws: a null ISO2 code, a null context or a null cached list each ends
     * in a NullPointerException. This differs from the detail fragments, which leave their views
     * empty when the list is missing.
     */
    private final void setupAdapter() {
        LanguageModel language = EssentialsCache.companion.getLanguage();
        SkinNutritionCache.CacheHelper cacheHelper = SkinNutritionCache.Companion;
        String iso2Code = language.getIso2Code();
        if (iso2Code != null) {
            List<StoryPage> stories = (List) cacheHelper.read("stories", iso2Code);
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // Connectivity is sampled once at setup and fixed in the menu adapter for the life
                // of this view.
                boolean isConnected = isNetworkConnected();

                if (stories != null) {
                    // The callback is an inner class, so it reaches this fragment's adapter and
                    // views when a story is selected.
                    StorySelectCallback storySelectCallback = new StorySelectCallback();

                    adapter = new StoryMenuAdapter(context, isConnected, stories, storySelectCallback);
                    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.skinNutritionStoryRecyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "skinNutritionStoryRecyclerView");

                    StoryMenuAdapter menuAdapter = adapter;
                    if (menuAdapter != null) {
                        recyclerView.setAdapter(menuAdapter);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw (RuntimeException) null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw (RuntimeException) null;
                }
            } else {
                Intrinsics.throwNpe();
                throw (RuntimeException) null;
            }
        } else {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }

    /**
     * The pager is first set to no paging and an offscreen limit, then given its adapter.
     */
    private final void setupPager() {
        // The story pages are this fragment's own children, as the pager sits in its view.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "fragmentManager!!");
            pagerAdapter = new StoryPagerAdapter(fragmentManager);

            ((FrozableViewPager) findCachedView(ViewIds.skinNutritionStoryViewPager)).setPagingEnabled(false);
            // Later lookups of the same id are served from viewCache.
            FrozableViewPager skinNutritionStoryViewPager = (FrozableViewPager) findCachedView(ViewIds.skinNutritionStoryViewPager);
            Intrinsics.checkExpressionValueIsNotNull(skinNutritionStoryViewPager, "skinNutritionStoryViewPager");
            // Keeps up to five pages alive on each side of the current one; for example, on page 0
            // pages 1 to 5 stay created.
            skinNutritionStoryViewPager.setOffscreenPageLimit(5);

            FrozableViewPager storyViewPager = (FrozableViewPager) findCachedView(ViewIds.skinNutritionStoryViewPager);
            Intrinsics.checkExpressionValueIsNotNull(storyViewPager, "skinNutritionStoryViewPager");
            StoryPagerAdapter storyPagerAdapter = pagerAdapter;
            if (storyPagerAdapter != null) {
                storyViewPager.setAdapter(storyPagerAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw (RuntimeException) null;
            }
        } else {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The menu is built first, so a missing stories list throws before the pager is created.
        setupAdapter();
        setupPager();
    }

    /**
     * Memoised lookup, as in the detail fragments: it returns null without caching while getView()
     * is null, and a cached null is looked up again.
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
     * Tell Story menu recyclerview to select which story and then
     * navigate to the correct position in viewpager
     */
    private final class StorySelectCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        StorySelectCallback() {
            super(1);
        }

        /**
         * Unboxes the position, so a null Integer would throw a NullPointerException here.
         */
        @Override
        public Unit invoke(Integer position) {
            onStorySelected(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Example: tapping menu item 2 marks item 2 as selected in the menu adapter and shows
         * pager page 2. getAdapter throws if the menu was never set up.
         */
        public final void onStorySelected(int position) {
            getAdapter().setSelectedPosition(position);
            FrozableViewPager skinNutritionStoryViewPager = (FrozableViewPager) findCachedView(ViewIds.skinNutritionStoryViewPager);
            Intrinsics.checkExpressionValueIsNotNull(skinNutritionStoryViewPager, "skinNutritionStoryViewPager");
            skinNutritionStoryViewPager.setCurrentItem(position);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while adapter is still null, before setupAdapter
     * has run.
     */
    public final StoryMenuAdapter getAdapter() {
        StoryMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            return menuAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException) null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_skin_nutrition_story, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so lookups made after this go back to getView().
        cleanUp();
    }

    /**
     * Empties the map without discarding it.
     */
    @Override
    public void cleanUp() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
