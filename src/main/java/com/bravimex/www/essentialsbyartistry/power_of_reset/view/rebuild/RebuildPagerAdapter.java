/*
 * Supplies the rebuild detail pages of a ViewPager, choosing either a how-it-works detail fragment
 * or a rebuild detail fragment for each item by its key. Each page also gets a type that says
 * whether it is the first, last or a middle page.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RebuildPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, not copied; getItem casts each element to PowerOfResetSectionItemModel.
     */
    private final List items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    // Always report the position as changed so pages are recreated
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        return POSITION_NONE;
    }

    /**
     * Position 0 is checked first, so a single-item list gives type 0, not 2. With three items,
     * positions 0, 1 and 2 give types 0, 1 and 2.
     */
    @Override
    public Fragment getItem(int position) {
        // 0 = first page, 2 = last page, 1 = any page in between
        int type = position == 0 ? 0 : (position == this.items.size() - 1 ? 2 : 1);
        // Only the exact key "how_it_works" selects the how-it-works fragment; any other key,
        // including null, falls through to the rebuild detail fragment.
        if (Intrinsics.areEqual(((PowerOfResetSectionItemModel) this.items.get(position)).getKey(), "how_it_works")) {
            return HowItWorkDetailFragment.Factory.newInstance((PowerOfResetSectionItemModel) this.items.get(position), type);
        } else {
            return RebuildDetailFragment.RebuildDetailFactory.newInstance((PowerOfResetSectionItemModel) this.items.get(position), type);
        }
    }

    public RebuildPagerAdapter(FragmentManager fragmentManager, List powerOfResetRebuildItemModels) {
        // Only the visible page reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(powerOfResetRebuildItemModels, "powerOfResetRebuildItemModels");
        this.items = powerOfResetRebuildItemModels;
    }
}
