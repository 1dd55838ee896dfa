/*
 * Tests one path through PrivacyPolicyActivity. It loads the signature content, reads the cached
 * about and terms-of-use models, and opens the about text with links enabled. It checks the title,
 * the rendered content and the two underlined links. A click on the terms link must start a new
 * instance with links disabled, and that instance must hide both links.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Reads the shown text of a TextView on the given screen.
     */
    private static String text(PrivacyPolicyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theAboutTextLinksToTheTermsWhichOpenWithoutLinks() throws Exception {
        SignatureViewModel viewModel = new SignatureViewModel();
        viewModel.loadSignature("en");
        // Waits so that the cache holds both "about" and "termUse" before they are read.
        ContentServerRule.await(viewModel.getLiveData());
        AboutModel about = PaperSignatureCache.companion.readSignature("about", "en");
        TermUseModel terms = PaperSignatureCache.companion.readSignature("termUse", "en");
        Intent intent = PrivacyPolicyActivity.companion.createIntent(RuntimeEnvironment.getApplication(), about.getTitle(), about.getDescription(), true);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();

        assertEquals(about.getTitle(), text(activity, R.id.signatureTitleTextView));
        // The screen renders the HTML, so the expected text is the Html.fromHtml result. Both
        // sides are trimmed because rendering can leave whitespace at the ends.
        assertEquals(Html.fromHtml(about.getDescription()).toString().trim(), text(activity, R.id.tvContent).trim());
        TextView privacy = activity.findViewById(R.id.tvPrivacy);
        TextView termOfUse = activity.findViewById(R.id.tvTermOfUse);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // Each link carries exactly one underline span over its text.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), UnderlineSpan.class).length);
        assertEquals(1, ((Spanned) termOfUse.getText()).getSpans(0, termOfUse.length(), UnderlineSpan.class).length);

        termOfUse.performClick();
        // getNextStartedActivity removes the intent it returns, so the privacy click below reads
        // its own intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(terms.getTitle(), next.getStringExtra("title"));
        // The default here is true, so this passes only if the extra is present and set to false.
        assertFalse(next.getBooleanExtra("enableLink", true));
        privacy.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("content").length() > 0);

        // Opens a second screen from the terms intent itself to check the no-link layout.
        PrivacyPolicyActivity plain = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        assertEquals(terms.getTitle(), text(plain, R.id.signatureTitleTextView));
        assertEquals(View.GONE, plain.findViewById(R.id.tvPrivacy).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvTermOfUse).getVisibility());
    }
}
