/*
 * Shows the rebuild sections for the current app language in a swipeable pager, opened at the page
 * index carried by the launching intent. onCreate sets the layout and then builds the pager. The
 * pager reads the cached rebuild page model for the language's two-letter code and hands its list
 * to a RebuildPagerAdapter. Views are looked up through a small per-activity cache, and callers
 * reach the intent extra's key through the Companion or the static getter.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetRebuildPageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class PowerOfResetRebuildDetailActivity extends BaseActivity {

    /**
     * Holds the accessor for the selected-position key, so callers build the launching intent with
     * the same extra name that setupRebuildPager reads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final String getPositionKey() {
            return PowerOfResetRebuildDetailActivity.getSelectedPositionKey();
        }

    }

    public static final Companion Companion = new Companion(null);
    private static final String SELECTED_POSITION_KEY = "power_of_reset_selected_rebuild_position";

    /**
     * Maps view ids to the views found in this activity; created lazily on the first lookup.
     */
    private HashMap viewCache;

    public static final String getSelectedPositionKey() {
        return SELECTED_POSITION_KEY;
    }

    /**
     * Assigned only in setupRebuildPager, so it stays null until onCreate has run.
     */
    public RebuildPagerAdapter pagerAdapter;

    private final void setupRebuildPager() {
        LanguageModel languageModel = EssentialsCache.companion.getLanguage();
        PowerOfResetCache.Companion cache = PowerOfResetCache.companion;
        String iso2Code = languageModel.getIso2Code();
        // A language with no ISO code stops setup with a NullPointerException before the cache is
        // read.
        if (iso2Code == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Looks up the cached model under the "rebuild" key for that language; the cast assumes
        // the cache stored a PowerOfResetRebuildPageModel there.
        PowerOfResetRebuildPageModel pageModel = (PowerOfResetRebuildPageModel) cache.readModel("rebuild", iso2Code);
        List<PowerOfResetSectionItemModel> rebuilds;
        rebuilds = pageModel != null ? pageModel.getRebuilds() : null;

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // A missing cached page model and a model without rebuilds both arrive here as null and
        // throw, so the activity cannot open without cached rebuild data.
        if (rebuilds == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.pagerAdapter = new RebuildPagerAdapter(fragmentManager, rebuilds);
        ViewPager rebuildPager = (ViewPager) getCachedView(ViewIds.rebuildViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rebuildPager, "rebuildViewPager");
        RebuildPagerAdapter rebuildPagerAdapter = this.pagerAdapter;
        if (rebuildPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // The adapter must be attached before the current item is set, or there would be no pages
        // to select.
        rebuildPager.setAdapter(rebuildPagerAdapter);
        // The page index comes from the launching intent and defaults to the first page; for
        // example, an extra of 2 opens the third rebuild.
        rebuildPager.setCurrentItem(getIntent().getIntExtra(SELECTED_POSITION_KEY, 0));
    }

    /**
     * Returns the view with this id, calling findViewById only on a cache miss. A null result is
     * stored, but because null reads as a miss it is looked up again next time. Views stay cached
     * for the activity's life, so they belong to the layout set in onCreate.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupRebuildPager, whose view lookups would otherwise find
        // nothing.
        this.setContentView(R.layout.activity_power_of_reset_rebuild_detail);
        this.setupRebuildPager();
    }
}
