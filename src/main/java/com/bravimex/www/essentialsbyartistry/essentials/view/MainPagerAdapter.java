/*
 * Supplies the four fixed pages of a ViewPager, building a new fragment for each position on
 * request: home, product journey, vitamin sheet mask and video detail, in that order.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravimex.www.essentialsbyartistry.essentials.view.browser.HomeFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.mask.VitaminSheetMaskFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductJourneyPagerFragment;
import com.bravimex.www.essentialsbyartistry.essentials.view.video.VideoDetailFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        // Keep this equal to the number of positions handled in getItem below, 0 through 3.
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the ViewPager drop and re-add each page
        // whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ProductJourneyPagerFragment();
            case 2:
                return new VitaminSheetMaskFragment();
            case 3:
                return new VideoDetailFragment();
        }
        // Any position outside 0 to 3 falls back to a home page rather than returning null.
        return new HomeFragment();
    }
}
