/*
 * Builds each fragment of the story pager from its position over a fixed six pages, and hands each
 * fragment its own position.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * One page per story, in the order of the story menu: 0 story, 1 requirements, 2 clean beauty,
 * 3 traceability; the other stories show as a plain story page.
 */
public final class StoryPagerAdapter extends FragmentPagerAdapter {

    public StoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // A null manager fails here with an exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    @Override
    public int getCount() {
        // With six pages, positions 4 and 5 fall to the default branch together with 0.
        return 6;
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        // No page keeps its place on a data change, so notifyDataSetChanged makes the pager remove
        // and re-add every page.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return RequirementsDetailFragment.Companion.newInstance(position);
            case 2:
                return CleanBeautyDetailFragment.Companion.newInstance(position);
            case 3:
                return StoryTraceabilityDetailFragment.Companion.newInstance(position);
            default:
                return StoryDetailFragment.Companion.newInstance(position);
        }
    }
}
