/*
 * Supplies the fixed set of five fragments for a ViewPager. getCount sets the size, and getItem
 * creates a new fragment for the position asked for. getItemPosition reports POSITION_NONE, so a
 * data-set change lets the pager drop its current pages and request them again.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravimex.www.essentialsbyartistry.power_of_reset.ui.home.PowerOfResetHomeFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.ui.range.PowerOfResetRangeFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.product.PowerOfResetProductFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress.PowerOfResetProgressFragment;
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild.RebuildPageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PowerOfResetPagerAdapter extends FragmentPagerAdapter {
    /**
     * Always five pages, one per position handled in getItem; raising this without adding a case there
     * shows the home page again for the new position.
     */
    @Override
    public int getCount() {
        return 5;
    }

    /**
     * Every object gets POSITION_NONE, whatever is passed in.
     */
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Nested conditionals map position 0 to the home page, 1 to product, 2 to progress, 3 to
        // rebuild and 4 to range. Any other value, such as 5, falls through to a new home page. A
        // new instance is built on each call.
        return position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? new PowerOfResetHomeFragment() : new PowerOfResetRangeFragment() : new RebuildPageFragment() : new PowerOfResetProgressFragment() : new PowerOfResetProductFragment() : new PowerOfResetHomeFragment();
    }

    public PowerOfResetPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }
}
