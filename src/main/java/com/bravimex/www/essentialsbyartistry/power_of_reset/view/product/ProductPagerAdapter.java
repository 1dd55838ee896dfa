/*
 * Supplies one detail fragment per product to the product detail ViewPager and tells each fragment
 * whether it is the first, a middle or the last page. getItem builds pages on demand. As set in
 * the constructor, only the current fragment is resumed.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PowerOfResetSectionItemModel> items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    // POSITION_NONE makes the pager recreate every page when the data changes.
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        return POSITION_NONE;
    }

    public ProductPagerAdapter(FragmentManager fragmentManager, List<? extends PowerOfResetSectionItemModel> powerOfResetProductItemModels) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(powerOfResetProductItemModels, "powerOfResetProductItemModels");
        // Kept as given; getCount and getItem both read this list, so its size bounds the
        // positions the pager asks for.
        this.items = (List<PowerOfResetSectionItemModel>) powerOfResetProductItemModels;
    }

    // Page type: 0 for the first page, 2 for the last one, 1 otherwise.
    @Override
    public Fragment getItem(int position) {
        int type;
        // Example with 3 items: position 0 gets 0, position 1 gets 1 and position 2 gets 2. With
        // one item, position 0 is both first and last and gets 0, because the first check wins.
        if (position == 0) {
            type = 0;
        } else if (position != this.items.size() - 1) {
            type = 1;
        } else {
            type = 2;
        }
        return PowerOfResetProductDetailFragment.Companion.newInstance(this.items.get(position), type);
    }
}
