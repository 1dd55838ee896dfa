/*
 * Shows a swipeable pager of images given as strings in the launching intent, with an optional
 * title. Companion.createIntent writes the "title" and "images" extras through the same key
 * getters that onCreate's constants back, so the sender and reader share one definition. Each
 * image becomes a page of a SingleImagePagerAdapter attached to the ViewPager, which is found
 * through the per-activity view cache.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.staticpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.ui.ImageFragment;
import com.bravimex.www.essentialsbyartistry.ui.SingleImagePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class StaticPageListActivity extends BaseActivity {
	public static final Companion companion = new Companion();
	private static final String titleKey = "title";
	private static final String imagesKey = "images";
	/**
	 * Raw map from boxed view id to view, filled on demand by findCachedViewById.
	 */
	private HashMap viewCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_static_page_list);
		setHomeButtonEnabled(true);
		if (this.getIntent().hasExtra(titleKey)) {
			String title = this.getIntent().getStringExtra(titleKey);
			setTitle(title);
		}

		// Without the images extra the pager gets no adapter and stays empty; an extra that is
		// present but null throws.
		if (this.getIntent().hasExtra(imagesKey)) {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			ArrayList<String> images = this.getIntent().getStringArrayListExtra(imagesKey);
			if (images == null) {
				throw new NullPointerException();
			} else {
				// Every page uses the fit-center scale mode that ImageFragment's companion
				// supplies.
				int imageMode = ImageFragment.COMPANION.getScaleFitCenter();
				SingleImagePagerAdapter adapter = new SingleImagePagerAdapter(this, fragmentManager, images, imageMode);
				ViewPager vpStaticContent = (ViewPager) this.findCachedViewById(ViewIds.vpStaticContent);
				vpStaticContent.setAdapter(adapter);
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home or up behaves like back, and every item reports that it was handled.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		}

		return true;
	}

	/**
	 * Companion delegates to these static getters, so createIntent writes under the same keys that
	 * onCreate reads.
	 */
	public static final String getImagesKey() {
		return imagesKey;
	}

	public static final String getTitleKey() {
		return titleKey;
	}

	// Looks up a view by id once and caches it for later calls
	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		// A stored null is indistinguishable from a miss, so a view that was not found is looked
		// up again on the next call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}

	public static final class Companion {

		public final String getTitleKey() {
			return StaticPageListActivity.getTitleKey();
		}

		public final String getImagesKey() {
			return StaticPageListActivity.getImagesKey();
		}

		public final Intent createIntent(Context context, String title, ArrayList<String> images) {
			Intent intent = new Intent(context, StaticPageListActivity.class);
			intent.putExtra(this.getTitleKey(), title);
			intent.putStringArrayListExtra(this.getImagesKey(), images);
			return intent;
		}

		private Companion() {
		}
	}
}
