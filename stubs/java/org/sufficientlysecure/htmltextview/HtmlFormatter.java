// Stand-in for the html-textview library (package org.sufficientlysecure.htmltextview); written from the app's callers only.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

/** Turns a builder's HTML into styled text. Used by HtmlViewKt.setHtmlText. */
public class HtmlFormatter {
    private HtmlFormatter() {}

    /** Html.fromHtml in legacy mode; null HTML gives empty text. */
    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder == null ? null : builder.getHtml();
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
