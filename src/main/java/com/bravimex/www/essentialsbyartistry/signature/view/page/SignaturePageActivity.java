/*
 * Shows one Page passed in through the launching Intent. onCreate reads the Parcelable extra, then
 * sets the toolbar title, binds the heading image and text, and fills a RecyclerView with the
 * page's items through PageAdapter. All three setup steps read the page field, so it must be
 * assigned before they run. View lookups go through findViewCached, which stores findViewById
 * results in a lazily created map. Callers build the launch Intent with companion.createIntent, so
 * the extra key matches the one onCreate reads.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Page;

import java.util.HashMap;

/**
 * Activity responsible for presenting the signature page.
 * The page's heading is shown above its list of items, which are shown in a RecyclerView.
 */
public final class SignaturePageActivity extends BaseActivity {

    /**
     * Key shared by createIntent, which writes the extra, and onCreate, which reads it back.
     */
    private static final String EXTRA_PAGE_ITEM = "extra_page_item";

    private Page page;
    private PageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_page);
        // A missing extra ends creation with a NullPointerException, so the activity has to be
        // started with an Intent from companion.createIntent.
        Parcelable parcelable = getIntent().getParcelableExtra(EXTRA_PAGE_ITEM);
        if (parcelable == null) {
            throw new NullPointerException();
        } else {
            page = (Page) parcelable;
            setupToolbar();
            bindHeading();
            setupRecyclerView();
        }
    }

    /**
     * Configure the RecyclerView that SignaturePageActivity displays.
     */
    private void setupRecyclerView() {
        // isNetworkConnected is read once here, and the adapter keeps that value for every
        // thumbnail it loads afterwards.
        adapter = new PageAdapter(isNetworkConnected());

        RecyclerView pageRecyclerView = (RecyclerView) findViewCached(ViewIds.PAGE_RECYCLER_VIEW);
        pageRecyclerView.setAdapter(adapter);
        pageRecyclerView.setNestedScrollingEnabled(false);

        // On the first submission there is no earlier list, so every item is inserted.
        adapter.submitList(page.getItems());
    }


    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.TOOLBAR);
        String title = page.getTitle();
        // A page without a title throws rather than showing an empty toolbar.
        if (title == null) {
            throw new NullPointerException();
        }
        TextView toolbarTitle = (TextView) findViewCached(ViewIds.SIGNATURE_TITLE_TEXT_VIEW);
        setupToolbar(toolbar, title, toolbarTitle, true);
    }


    private void bindHeading() {
        String headingBackground = page.getHeadingBackground();
        // Without a heading background URL the heading image view gets no image request, but the
        // heading text is still set.
        if (headingBackground != null) {
            ImageCache.companion.getInstance(this).loadImage(isNetworkConnected(), headingBackground,
                    (ImageView)findViewCached(ViewIds.PAGE_TITLE_IMAGE_VIEW));
        }
        TextView pageHeadingTextView = (TextView) findViewCached(ViewIds.PAGE_HEADING_TEXT_VIEW);
        pageHeadingTextView.setText(page.getHeading());
    }

    /**
     * Map from view id to View, created on first use by findViewCached.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is autoboxed as the key. A null result from findViewById is stored too, but
        // because get then returns null, the next call looks the view up again.
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    // [region] Inner Types

    public static final class Companion {
        /**
         * onCreate reads this extra back with getParcelableExtra and casts it to Page.
         */
        public final Intent createIntent(Context context, Page pageItem) {
            Intent intent = new Intent(context, SignaturePageActivity.class);
            intent.putExtra(EXTRA_PAGE_ITEM, pageItem);
            return intent;
        }

        private Companion() {
        }
    }

    // [endregion] Inner Types

    // [region] Companion

    public static final Companion companion = new Companion();

    // [end region] Companion

}
