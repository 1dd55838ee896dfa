/*
 * Pager adapter that supplies a fixed number of solution pages, each a new SolutionPageFragment
 * created with its page index. The count is set once at construction, and because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SolutionPagerAdapter extends FragmentStatePagerAdapter {
    private int pageCount;

    public SolutionPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "object");
        // Pages are rebuilt on every data change.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each request; for pages that leave, FragmentStatePagerAdapter
        // keeps their saved state rather than the fragment instance.
        return SolutionPageFragment.Companion.newInstance(position);
    }
}
