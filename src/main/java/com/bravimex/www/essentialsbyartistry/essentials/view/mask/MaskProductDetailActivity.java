/*
 * Activity that shows mask product details in a swipeable pager, opened at the product the caller
 * selected. The product models come from EssentialsCache for the current language's ISO 2 code
 * when the activity object is built. onCreate sets the layout before setupViewPager, because the
 * pager lookup needs the content view.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

final public class MaskProductDetailActivity extends BaseActivity {

    /**
     * This initializer runs at construction, before onCreate, so the cache must already hold data
     * at that point.
     */
    private final List<VitaminSheetMaskModel> productModels = EssentialsCache.companion.
            getVitaminSheetMasks(EssentialsCache.companion.getLanguage().getIso2Code());

    public MaskPagerAdapter pagerAdapter;

    private final void setupViewPager() {
        // Only the products of the first mask model are shown. CollectionsKt.first throws
        // NoSuchElementException if the list is empty.
        final List<VitaminSheetMaskProductModel> masks = CollectionsKt.first(productModels).getVitamin_sheet_mask_products();
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new MaskPagerAdapter(fragmentManager, masks);
        final ViewPager viewPager = (ViewPager)this.findCachedView(ViewIds.productDetailViewPager);
        viewPager.setAdapter(this.pagerAdapter);
        // Falls back to page 0 when the intent carries no selected_product_position extra.
        viewPager.setCurrentItem(this.getIntent().getIntExtra("selected_product_position", 0));
    }

    private HashMap viewCache;

    /**
     * Caches view lookups by id, creating the map on first use. A null lookup result is stored but
     * not reused, because a null entry triggers findViewById again on the next call.
     */
    public View findCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask_product_detail);
        this.setupViewPager();
    }
}
