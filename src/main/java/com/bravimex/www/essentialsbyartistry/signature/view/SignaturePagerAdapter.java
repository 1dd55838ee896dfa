/*
 * Supplies the pages of a three-page pager: position 0 shows a HomeFragment, 1 a
 * SignatureMixFragment and 2 a SignatureRecommenderFragment. getItem builds a new fragment on each
 * call, and getCount fixes the page count the pager asks for.
 */
package com.bravimex.www.essentialsbyartistry.signature.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravimex.www.essentialsbyartistry.signature.view.home.HomeFragment;
import com.bravimex.www.essentialsbyartistry.signature.view.mix.SignatureMixFragment;
import com.bravimex.www.essentialsbyartistry.signature.view.recommender.SignatureRecommenderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignaturePagerAdapter extends FragmentPagerAdapter {
    public SignaturePagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem(): positions 0, 1 and 2.
        return 3;
    }

    // POSITION_NONE, so every page is recreated when the data set changes
    @Override
    public int getItemPosition(final Object object) {
        // A null object throws here before POSITION_NONE is returned.
        Intrinsics.checkParameterIsNotNull(object, "object");
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position) {
            // Any position outside 0 to 2, for example -1 or 3, falls through to this branch and
            // gets a HomeFragment, the same page as position 0.
            default: {
                return new HomeFragment();
            }
            case 2: {
                return new SignatureRecommenderFragment();
            }
            case 1: {
                return new SignatureMixFragment();
            }
            case 0: {
                return new HomeFragment();
            }
        }
    }
}
