/*
 * FragmentPagerAdapter with a fixed count of four that builds a fresh fragment for a position
 * whenever the pager asks for one.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravimex.www.essentialsbyartistry.skin_nutrition.story.StoryFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.ui.home.HomeFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.video.SkinNutritionVideoFragment;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution.SolutionPagerFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The four bottom tabs: 0 home, 1 story, 2 solution, 3 video.
 */
public final class SkinNutritionPagerAdapter extends FragmentPagerAdapter {

    public SkinNutritionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Throws for a null manager only after super has run, since a Java super call must come
        // first.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged,
        // instead of keeping them in place.
        return POSITION_NONE;
    }

    /**
     * Any position outside 0 to 3 falls back to the home page.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new StoryFragment();
            case 2:
                return new SolutionPagerFragment();
            case 3:
                return new SkinNutritionVideoFragment();
            default:
                return new HomeFragment();
        }
    }
}
