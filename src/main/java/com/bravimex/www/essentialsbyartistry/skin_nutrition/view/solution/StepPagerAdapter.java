/*
 * Pager adapter that turns a list of steps into one fragment per step, choosing between
 * HowToUseFragment and SolutionHowToUseFragment from each step's extra map. Every fragment it
 * creates receives the step itself and, unchanged, the position given at construction.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Step;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StepPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set once and passed to every fragment created; HowToUseFragment also receives the step's own
     * index.
     */
    private final int position;
    private List<Step> steps;

    public StepPagerAdapter(FragmentManager fragmentManager, List<Step> steps, int position) {
        // Only the visible page is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(steps, "steps");
        this.steps = steps;
        this.position = position;
    }

    @Override
    public int getCount() {
        return this.steps.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "object");
        // Every page is rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }

    // Steps with a non-empty "lottie_link" get the animated page.
    @Override
    public Fragment getItem(int stepPosition) {
        // Example: an extra map of {"lottie_link": "x.json"} produces a HowToUseFragment, while a
        // missing key or an empty string produces a SolutionHowToUseFragment.
        return this.steps.get(stepPosition).getExtra().containsKey("lottie_link")
                && String.valueOf(this.steps.get(stepPosition).getExtra().get("lottie_link")).length() > 0
                ? HowToUseFragment.Companion.newInstance(this.steps.get(stepPosition), stepPosition, this.position)
                : SolutionHowToUseFragment.Factory.newInstance(this.steps.get(stepPosition), this.position);
    }
}
