/*
 * Supplies the pages of the recommender pager: a user-info fragment at position 0 and question
 * fragments at every other position, with the page count derived from the count given at
 * construction.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RecommenderPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;

    // Page 0 is the user info page; the other pages show questions
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = RecommenderUserInfoFragment.Factory.newInstance(position);
        } else {
            // The question fragment receives position + 2 as its QUESTION_POSITION_EXTRA. With a
            // pageCount of 5, getCount gives 3 pages, and pages 1 and 2 get indexes 3 and 4.
            fragment = SignatureRecommenderQuestionFragment.companion.newInstance(position + 2);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount - 2;
    }

    public RecommenderPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        this.pageCount = pageCount;
    }
}
