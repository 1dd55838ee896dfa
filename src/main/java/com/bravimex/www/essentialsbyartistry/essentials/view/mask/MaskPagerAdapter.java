/*
 * Pager adapter that creates one ProductDetailFragment per mask product, passing the product, its
 * index and a type code for its place in the list.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel;

import java.util.List;

public final class MaskPagerAdapter extends FragmentStatePagerAdapter {

    private final List<VitaminSheetMaskProductModel> products;

    @Override
    public int getCount() {
        return this.products.size();
    }

    // always treat items as changed so pages are recreated
    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep existing
        // fragments.
        return POSITION_NONE;
    }

    // page type: 0 for the first page, 2 for the last one, 1 otherwise
    @Override
    public Fragment getItem(final int position) {
        // With three products, positions 0, 1 and 2 get types 0, 1 and 2. With a single product,
        // position 0 gets type 0 because the first check wins.
        int type = 1;
        if (position == 0) {
            type = 0;
        } else if (position == this.products.size() - 1) {
            type = 2;
        }
        return ProductDetailFragment.FACTORY.newInstance(this.products.get(position), type, position);
    }

    public MaskPagerAdapter(final FragmentManager fragmentManager, final List<VitaminSheetMaskProductModel> maskProductModel) {
        // Only the visible fragment is resumed. The other fragments are held at a lower lifecycle
        // state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.products = maskProductModel;
    }
}
