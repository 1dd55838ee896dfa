/*
 * Shows the products of the cached product page for the current language as swipeable full pages,
 * starting at a position passed in the launching Intent. onCreate inflates the layout and calls
 * setUpPager, which reads the page model from the cache, hands its product list to a
 * ProductPagerAdapter and attaches that adapter to the ViewPager. Companion exposes the Intent key
 * for the start position, so launchers put the index under the same string this screen reads.
 * Views are looked up once per id and kept in a map.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetProductPageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class PowerOfResetProductDetailActivity extends BaseActivity {
    public static final Companion companion;
    /**
     * Intent extra key holding the index of the product to show first.
     */
    private static final String selectedPositionKey = "power_of_reset_selected_product_position";
    /**
     * Set by setUpPager; stays null if setup throws before the adapter is built.
     */
    public ProductPagerAdapter pagerAdapter;
    private HashMap viewCache;

    /**
     * Static accessor through which Companion.getSelectedPositionKey reads the private key.
     */
    public static final String accessSelectedPositionKey() {
        return selectedPositionKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_of_reset_product_detail);
        setUpPager();
    }

    private final void setUpPager() {
        LanguageModel currentLanguage = EssentialsCache.companion.getLanguage();
        PowerOfResetCache.Companion cache = PowerOfResetCache.companion;
        String iso2Code = currentLanguage.getIso2Code();
        // A null language code, a missing page model or a page with a null product list each throw
        // NullPointerException instead of showing an empty pager.
        if (iso2Code != null) {
            PowerOfResetProductPageModel powerOfResetProductPageModel = (PowerOfResetProductPageModel) cache.readModel("product_page", iso2Code);
            List<PowerOfResetSectionItemModel> powerOfResetProductItemModels = null;
            if (powerOfResetProductPageModel != null) {
                powerOfResetProductItemModels = powerOfResetProductPageModel.getProductItems();
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            if (powerOfResetProductItemModels != null) {
                // The adapter is given the support fragment manager so the pager's fragments
                // belong to this activity.
                this.pagerAdapter = new ProductPagerAdapter(supportFragmentManager, powerOfResetProductItemModels);
                ViewPager productDetailViewPager = (ViewPager)findCachedView(ViewIds.productDetailViewPager);
                Intrinsics.checkExpressionValueIsNotNull(productDetailViewPager, "productDetailViewPager");
                ProductPagerAdapter productPagerAdapter = this.pagerAdapter;
                if (productPagerAdapter != null) {
                    productDetailViewPager.setAdapter(productPagerAdapter);
                    // Without the extra the pager opens on the first product; an extra of 3, for
                    // example, opens the fourth page.
                    productDetailViewPager.setCurrentItem(getIntent().getIntExtra(selectedPositionKey, 0));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Looks each id up in the layout once and reuses the stored view on later calls; a null result
     * is searched again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    static {
        companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Lets callers put the start index under the key that setUpPager reads.
         */
        public final String getSelectedPositionKey() {
            return PowerOfResetProductDetailActivity.accessSelectedPositionKey();
        }
    }
}
