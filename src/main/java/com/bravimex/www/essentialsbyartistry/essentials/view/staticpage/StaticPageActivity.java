/*
 * Shows a titled page whose body is an HTML string passed in the launching intent, with an
 * optional pair of underlined links that open the cached privacy policy and terms of use in
 * another instance of this same screen. Callers build the intent with Companion.createIntent,
 * which writes the "title", "content" and "enableLink" extras that onCreate reads back. Views are
 * found through findCachedViewById, which keeps one id-to-view map for each activity instance.
 * Pages opened from the links are launched with enableLink false, so a nested page never shows
 * further links.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.staticpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import java.util.HashMap;

public final class StaticPageActivity extends BaseActivity {
	public static final Companion companion = new Companion();
	/**
	 * Raw map from boxed view id to view, created on the first lookup and kept for the life of
	 * this activity instance.
	 */
	private HashMap viewCache;

	public StaticPageActivity() {
	}

	// Looks up a view by id once and caches it for later calls
	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		// A null result from findViewById is stored as well, but get then returns null again, so
		// the lookup is simply repeated on the next call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_static_page);
		setHomeButtonEnabled(true);
		// The title extra is optional; without it the activity keeps whatever title it already
		// had.
		if (this.getIntent().hasExtra("title")) {
			String titleString = this.getIntent().getStringExtra("title");
			setTitle(titleString);
		}

		String html;
		// An absent content extra leaves tvContent as inflated, while a content extra that is
		// present but null throws.
		if (this.getIntent().hasExtra("content")) {
			html = this.getIntent().getStringExtra("content");
			if (html == null) {
				throw new NullPointerException();
			} else {
				TextView tvContent = (TextView) this.findCachedViewById(ViewIds.tvContent);
				setHtmlText(html, tvContent);
			}
		}

		// The flag defaults to false, so an intent without it takes the else branch and hides both
		// links.
		if (this.getIntent().getBooleanExtra("enableLink", false)) {
			TextView tvPrivacy = (TextView) this.findCachedViewById(ViewIds.tvPrivacy);
			tvPrivacy.setVisibility(View.VISIBLE);
			TextView tvTermOfUse = (TextView) this.findCachedViewById(ViewIds.tvTermOfUse);
			tvTermOfUse.setVisibility(View.VISIBLE);
			tvPrivacy = (TextView) this.findCachedViewById(ViewIds.tvPrivacy);
			CharSequence underlineText = tvPrivacy.getText();
			// The underline covers the label's whole current text, from index 0 to its length, and
			// replaces the plain text on the view.
			SpannableString content = new SpannableString(underlineText);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			tvPrivacy = (TextView) this.findCachedViewById(ViewIds.tvPrivacy);
			tvPrivacy.setText(content);
			tvTermOfUse = (TextView) this.findCachedViewById(ViewIds.tvTermOfUse);
			underlineText = tvTermOfUse.getText();
			content = new SpannableString(underlineText);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			tvTermOfUse = (TextView) this.findCachedViewById(ViewIds.tvTermOfUse);
			tvTermOfUse.setText(content);
			// The policy and terms are fetched once, here, by the code from getIso2Code. A null
			// code throws before either lookup, so nothing is shown half wired.
			EssentialsCache.CacheAccess localCache = EssentialsCache.companion;
			LanguageModel language = localCache.getLanguage();
			String languageCode = language.getIso2Code();
			if (languageCode == null) {
				throw new NullPointerException();
			}

			PrivacyPolicyModel privacyPolicy = localCache.getPrivacyPolicy(languageCode);
			String termUseLangCode = language.getIso2Code();
			if (termUseLangCode == null) {
				throw new NullPointerException();
			}

			// Both click listeners use the models fetched above, so a click shows what the cache
			// held when the page was created rather than doing a fresh lookup.
			TermUseModel termUse = localCache.getTermUse(termUseLangCode);

			((TextView) this.findCachedViewById(ViewIds.tvPrivacy)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					PrivacyPolicyModel policy = privacyPolicy;
					// A missing policy makes the click do nothing. A policy with a null title or
					// description throws instead of opening an incomplete page.
					if (policy != null) {
						Activity activity = StaticPageActivity.this;
						String title = policy.getTitle();
						if (title == null) {
							throw new NullPointerException();
						} else {
							String description = privacyPolicy.getDescription();
							if (description == null) {
								throw new NullPointerException();
							}
							// enableLink is false here, so the page that opens shows only the
							// text, without its own links.
							activity.startActivity(StaticPageActivity.companion.createIntent(activity,
									title, description, false));
						}
					}

				}
			});
			((TextView) this.findCachedViewById(ViewIds.tvTermOfUse)).setOnClickListener(
					(new View.OnClickListener() {
						@Override
						public final void onClick(View it) {
							TermUseModel terms = termUse;
							// This follows the same rule as the privacy link: null terms ignore
							// the click, and a null title or description throws.
							if (terms != null) {
								Activity activity = StaticPageActivity.this;

								String title = terms.getTitle();
								if (title == null) {
									throw new NullPointerException();
								} else {
									String description = termUse.getDescription();
									if (description == null) {
										throw new NullPointerException();
									}
									activity.startActivity(StaticPageActivity.companion.createIntent(activity,
											title, description, false));
								}
							}
						}
					}));
		} else {
			// GONE, not INVISIBLE, so the hidden links take up no layout space.
			TextView tvPrivacy = (TextView) this.findCachedViewById(ViewIds.tvPrivacy);
			tvPrivacy.setVisibility(View.GONE);
			TextView tvTermOfUse = (TextView) this.findCachedViewById(ViewIds.tvTermOfUse);
			tvTermOfUse.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home or up behaves like back. Every item, including ones not handled here, reports true,
		// so no further menu handling runs.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		}

		return true;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * These keys must stay equal to the literals read in onCreate, or the page opens blank and
		 * untitled.
		 */
		public final Intent createIntent(Context context, String title, String content, boolean enableLink) {
			Intent intent = new Intent(context, StaticPageActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("enableLink", enableLink);
			return intent;
		}

	}
}
