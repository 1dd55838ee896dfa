/*
 * Supplies the pages of a ViewPager, creating one HowItWorkAnimationFragment per section item and
 * passing each page its own position. Pages are kept and restored as fragment state, and only the
 * visible page is resumed.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HowItWorksPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, not copied. getItem casts each element to PowerOfResetSectionItemModel,
     * so an element of any other type fails there with a ClassCastException.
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

    @Override
    public Fragment getItem(int position) {
        return HowItWorkAnimationFragment.HowItWorkAnimationFactory.newInstance((PowerOfResetSectionItemModel) this.items.get(position), position);
    }

    public HowItWorksPagerAdapter(FragmentManager fragmentManager, List powerOfResetHowItWorkItems) {
        // Only the current page reaches the resumed state; neighbouring pages that the pager keeps
        // alive stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // These null checks come after the superclass call because Java requires that call first;
        // a null argument throws here.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(powerOfResetHowItWorkItems, "powerOfResetHowItWorkItems");
        this.items = powerOfResetHowItWorkItems;
    }
}
