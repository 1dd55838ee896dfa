/*
 * Shows a screen with an optional title, an HTML body and optional privacy and terms-of-use links,
 * all driven by extras on the launching Intent. Callers build that Intent through
 * Companion.createIntent, which writes the "title", "content" and "enableLink" extras that
 * setUpContent reads back in onCreate once the layout is set. When links are enabled, the privacy
 * and terms models for the current language are read from the cache during setup. Tapping a link
 * opens this same activity again with that model's title and description and with links turned
 * off. Views are looked up through findCachedView and kept in a map.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PowerOfResetAboutActivity extends BaseActivity {
    /**
     * Single shared instance, created in the static initializer, that callers use to build launch
     * Intents.
     */
    public static final Companion companion;

    /**
     * Maps view ids to found views; findCachedView creates it on first use, so it is null until
     * the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_of_reset_about);
        // setUpContent must run after setContentView, because every findCachedView call searches
        // the inflated layout and stores what it finds.
        setUpContent();
    }

    private final void setUpContent() {
        ((ImageView)findCachedView(ViewIds.backImageView)).setImageResource(R.drawable.ic_powerofreset_back);
        ((ImageView)findCachedView(ViewIds.backImageView)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // The title view is shown only when the extra is present, and is hidden otherwise so the
        // layout collapses its space.
        if (getIntent().hasExtra("title")) {
            TextView aboutTitleTextView = (TextView)findCachedView(ViewIds.aboutTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(aboutTitleTextView, "aboutTitleTextView");
            aboutTitleTextView.setVisibility(View.VISIBLE);
            aboutTitleTextView.setText(getIntent().getStringExtra("title"));
        } else {
            TextView aboutTitleTextView = (TextView)findCachedView(ViewIds.aboutTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(aboutTitleTextView, "aboutTitleTextView");
            aboutTitleTextView.setVisibility(View.GONE);
        }
        // Without a "content" extra the body view keeps whatever the layout gives it. A present
        // extra holding null throws NullPointerException here, before any text is set.
        if (getIntent().hasExtra("content")) {
            String stringExtra = getIntent().getStringExtra("content");
            if (stringExtra == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(CONTENT)!!");
            TextView tvContent = (TextView)findCachedView(ViewIds.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(tvContent, "tvContent");
            // Passes the raw string and the target view to the inherited setHtmlText.
            setHtmlText(stringExtra, tvContent);
        }
        // enableLink defaults to false, so an Intent without it falls through to the code at the
        // end that hides both links.
        if (getIntent().getBooleanExtra("enableLink", false)) {
            TextView tvPrivacy = (TextView)findCachedView(ViewIds.tvPrivacy);
            Intrinsics.checkExpressionValueIsNotNull(tvPrivacy, "tvPrivacy");
            tvPrivacy.setVisibility(View.VISIBLE);
            TextView tvTermOfUse = (TextView)findCachedView(ViewIds.tvTermOfUse);
            Intrinsics.checkExpressionValueIsNotNull(tvTermOfUse, "tvTermOfUse");
            tvTermOfUse.setVisibility(View.VISIBLE);
            // Underlines the whole label that the layout supplies; the span runs from 0 to the
            // text length, so an empty label gets a zero-length span.
            CharSequence text = tvPrivacy.getText();
            SpannableString content = new SpannableString(text);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvPrivacy.setText(content);
            CharSequence termOfUseText = tvTermOfUse.getText();
            SpannableString termOfUseContent = new SpannableString(termOfUseText);
            termOfUseContent.setSpan(new UnderlineSpan(), 0, termOfUseContent.length(), 0);
            tvTermOfUse.setText(termOfUseContent);
            // The current language's ISO-2 code selects which cached models are read; a null code
            // throws NullPointerException before any listener is set.
            LanguageModel currentLanguage = EssentialsCache.companion.getLanguage();
            PowerOfResetCache.Companion cache = PowerOfResetCache.companion;
            String iso2Code = currentLanguage.getIso2Code();
            if (iso2Code == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Both reads happen once here, not at tap time, so the listeners use the models as
            // cached when the screen was set up; either may be null.
            PrivacyPolicyModel privacyPolicy = (PrivacyPolicyModel) cache.readModel("privacy", iso2Code);
            TermUseModel termUse = (TermUseModel) cache.readModel("termUse", iso2Code);
            ((TextView)findCachedView(ViewIds.tvPrivacy)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // A missing privacy model makes the tap do nothing, while a model with a null
                    // title or description throws NullPointerException instead of opening a
                    // screen.
                    if (privacyPolicy != null) {
                        Activity activity = PowerOfResetAboutActivity.this;
                        Companion companion = PowerOfResetAboutActivity.companion;
                        String title = privacyPolicy.getTitle();
                        if (title == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String description = privacyPolicy.getDescription();
                        if (description == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // withLinks is false, so the opened policy screen hides both links and
                        // cannot chain into another one.
                        activity.startActivity(companion.createIntent(activity, title, description, false));
                    }
                }
            });
            ((TextView)findCachedView(ViewIds.tvTermOfUse)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Same rules as the privacy link: no model means no action, and a null title
                    // or description throws.
                    if (termUse != null) {
                        Activity activity = PowerOfResetAboutActivity.this;
                        Companion companion = PowerOfResetAboutActivity.companion;
                        String title = termUse.getTitle();
                        if (title == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String description = termUse.getDescription();
                        if (description == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        activity.startActivity(companion.createIntent(activity, title, description, false));
                    }
                }
            });
            // Returns early so the hiding code below runs only when links are disabled.
            return;
        }
        TextView tvPrivacy = (TextView)findCachedView(ViewIds.tvPrivacy);
        Intrinsics.checkExpressionValueIsNotNull(tvPrivacy, "tvPrivacy");
        tvPrivacy.setVisibility(View.GONE);
        TextView tvTermOfUse = (TextView)findCachedView(ViewIds.tvTermOfUse);
        Intrinsics.checkExpressionValueIsNotNull(tvTermOfUse, "tvTermOfUse");
        tvTermOfUse.setVisibility(View.GONE);
    }

    /**
     * The first call for an id searches the layout and stores the view, and later calls reuse it.
     * A null result is stored too, but it reads as missing, so that id is searched again next
     * time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the Intent that setUpContent reads, and withLinks becomes the enableLink flag.
         * Example: createIntent(ctx, "Terms", body, false) opens a screen with that title and body
         * and no links.
         */
        public final Intent createIntent(Context context, String title, String content, boolean withLinks) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intent intent = new Intent(context, PowerOfResetAboutActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("enableLink", withLinks);
            return intent;
        }
    }

    static {
        // Runs once when the class loads, so companion is set before any caller can reach it.
        companion = new Companion(null);
    }
}
