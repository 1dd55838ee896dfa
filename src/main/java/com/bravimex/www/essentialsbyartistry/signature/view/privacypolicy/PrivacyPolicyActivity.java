/*
 * Shows a titled HTML document taken from Intent extras. When the enableLink extra is true, it
 * also shows underlined privacy-policy and terms-of-use labels. Each label opens another instance
 * of this activity with a document read from PaperSignatureCache for the current language.
 * onCreate sets the layout and then leaves all binding to applyIntentExtras. Instances opened from
 * a label are launched with links disabled, so following a link never shows more links.
 * companion.createIntent builds the Intent with the three extras this activity reads.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;

import java.util.HashMap;

/**
 * Activity responsible for presenting the privacy policy.
 * Optionally shows underlined links to the privacy policy and the terms of use.
 */
public final class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // This must come after setContentView, because every lookup in applyIntentExtras goes
        // through findViewById on the inflated layout.
        applyIntentExtras();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.TOOLBAR);
        TextView toolbarTitle = (TextView) findViewCached(ViewIds.SIGNATURE_TITLE_TEXT_VIEW);
        setupToolbar(toolbar, title, toolbarTitle, true);
    }

    private void applyIntentExtras() {
        // Title and content are each optional. An absent extra leaves that view as the layout
        // defines it, while an extra that is present but null throws.
        if (getIntent().hasExtra(Companion.TITLE)) {
            String title = getIntent().getStringExtra(Companion.TITLE);
            if (title == null) {
                throw new NullPointerException();
            }
            setupToolbar(title);
        }
        if (getIntent().hasExtra(Companion.CONTENT)) {
            String content = getIntent().getStringExtra(Companion.CONTENT);
            if (content == null) {
                throw new NullPointerException();
            }
            TextView tvContent = (TextView) findViewCached(ViewIds.TV_CONTENT);
            setHtmlText(content, tvContent);
        }

        // A missing ENABLE_LINK extra counts as false, which hides both link labels.
        if (getIntent().getBooleanExtra(Companion.ENABLE_LINK, false)){
            TextView tvPrivacy = (TextView) findViewCached(ViewIds.TV_PRIVACY);
            tvPrivacy.setVisibility(View.VISIBLE);
            TextView tvTermOfUse = (TextView) findViewCached(ViewIds.TV_TERM_OF_USE);
            tvTermOfUse.setVisibility(View.VISIBLE);

            CharSequence privacyText = tvPrivacy.getText();
            // The existing label text is wrapped so its characters stay the same and the underline
            // covers the whole range. For a 14-character label the span runs from 0 to 14, end
            // exclusive.
            SpannableString content = new SpannableString(privacyText);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvPrivacy.setText(content);
            CharSequence termOfUseText = tvTermOfUse.getText();
            SpannableString termOfUseContent = new SpannableString(termOfUseText);
            termOfUseContent.setSpan(new UnderlineSpan(), 0, termOfUseContent.length(), 0);
            tvTermOfUse.setText(termOfUseContent);

            // The current language's ISO 2 code selects which cached privacy and terms documents
            // are read below.
            LanguageModel language = EssentialsCache.companion.getLanguage();
            String privacyIso2Code = language.getIso2Code();
            if (privacyIso2Code == null) {
                throw new NullPointerException();
            }
            // Both documents are read once, during setup, and captured by the click listeners. If
            // a read returns null, the matching label does nothing when clicked.
            final PrivacyPolicyModel privacyPolicyModel = PaperSignatureCache.companion.readSignature("privacy", privacyIso2Code);
            String termUseIso2Code = language.getIso2Code();
            if (termUseIso2Code == null) {
                throw new NullPointerException();
            }
            final TermUseModel termUseModel = PaperSignatureCache.companion.readSignature("termUse", termUseIso2Code);

                    // A click opens a new PrivacyPolicyActivity with the cached title and
                    // description and links disabled. A document missing its title or description
                    // throws only at click time.
                    tvPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (privacyPolicyModel != null){
                        String title = privacyPolicyModel.getTitle();
                        if (title == null) {
                            throw new NullPointerException();
                        }
                        String description = privacyPolicyModel.getDescription();
                        if (description == null) {
                            throw new NullPointerException();
                        }
                        startActivity(companion.createIntent(PrivacyPolicyActivity.this, title,
                                description, false));
                    }
                }
            });
            // This works the same way as the privacy label, using the terms-of-use document.
            tvTermOfUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (termUseModel != null){
                        String title = termUseModel.getTitle();
                        if (title == null) {
                            throw new NullPointerException();
                        }
                        String description = termUseModel.getDescription();
                        if (description == null) {
                            throw new NullPointerException();
                        }
                        startActivity(companion.createIntent(PrivacyPolicyActivity.this, title,
                                description, false));
                    }
                }
            });
        }else {
            // GONE removes the labels from the layout, so they take up no space.
            TextView tvPrivacy = (TextView) findViewCached(ViewIds.TV_PRIVACY);
            tvPrivacy.setVisibility(View.GONE);
            TextView tvTermOfUse = (TextView) findViewCached(ViewIds.TV_TERM_OF_USE);
            tvTermOfUse.setVisibility(View.GONE);
        }
    }

    /**
     * Map from view id to View, created on first use by findViewCached.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null lookup result is stored but not treated as cached, so it is looked up again on
        // the next call.
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    // [region] Inner Types

    public static final class Companion {

        // Constructor
        private Companion() {
        }

        // Methods
        public final Intent createIntent(Context context, String title, String contentHtml, boolean enableLinks) {
            // All three extras are always written, so hasExtra is true for title and content.
            // Passing null for either of them makes applyIntentExtras throw.
            Intent intent = new Intent(context, PrivacyPolicyActivity.class);
            intent.putExtra(TITLE, title);
            intent.putExtra(CONTENT, contentHtml);
            intent.putExtra(ENABLE_LINK, enableLinks);

            return intent;
        }

        // Constants
        private static final String TITLE = "title";
        /**
         * These keys are private to Companion, but Java lets the outer class read them, and
         * applyIntentExtras does.
         */
        private static final String CONTENT = "content";
        private static final String ENABLE_LINK = "enableLink";
    }

    // [endregion] Inner Types

    // [region] Companion

    public static final Companion companion = new Companion();

    // [end region] Companion
}
