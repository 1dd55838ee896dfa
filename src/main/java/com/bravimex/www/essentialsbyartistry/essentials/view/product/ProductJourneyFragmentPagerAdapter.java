package com.bravimex.www.essentialsbyartistry.essentials.view.product;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductPageModel;

import java.util.List;

/**
 * The product journey: page 0 is the start page and product n is at page n + 1, shown as its
 * journey step (the "end" page as the journey's end) or, with detail on, as its detail page.
 */
public final class ProductJourneyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ProductPageModel> productPages;
    private boolean showProductDetail;

    public ProductJourneyFragmentPagerAdapter(FragmentManager fm, List<ProductPageModel> productPages) {
        super(fm);
        this.productPages = productPages;
    }

    // Every page is rebuilt, so switching detail on or off swaps the product pages.
    public void setShowProductDetail(boolean showProductDetail) {
        this.showProductDetail = showProductDetail;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productPages.size() + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ProductJourneyFragment();
        }
        ProductPageModel productPage = productPages.get(position - 1);
        if (showProductDetail) {
            return ProductDetailFragment.FACTORY.newInstance(productPage.getProduct_detail_page());
        }
        if ("end".equals(productPage.getType())) {
            return ProductJourneyEndFragment.Companion.newInstance(productPage, position);
        }
        return ProductJourneyStepFragment.Companion.newInstance(productPage, position);
    }
}
