package com.bravimex.www.essentialsbyartistry.essentials.view.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

/**
 * The product tab: the product journey's pager. Its pages go to the fragment manager this fragment
 * is in (the activity's), where the activity's Back handling looks for them.
 */
public final class ProductJourneyPagerFragment extends BaseFragment {

    private ViewPager productJourneyPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_journey, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EssentialsCache.CacheAccess cache = EssentialsCache.companion;
        productJourneyPager = view.findViewById(R.id.vpProductJourney);
        productJourneyPager.setAdapter(new ProductJourneyFragmentPagerAdapter(getParentFragmentManager(),
                cache.getProductPages(cache.getLanguage().getIso2Code())));
    }

    public void resetToFirstPage() {
        productJourneyPager.setCurrentItem(0, false);
    }
}
