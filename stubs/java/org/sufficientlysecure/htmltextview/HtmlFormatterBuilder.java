// Stand-in for the html-textview library (package org.sufficientlysecure.htmltextview); written from the app's callers only.
package org.sufficientlysecure.htmltextview;

/** Holds the HTML to format. Used by HtmlViewKt.setHtmlText (new, setHtml). */
public class HtmlFormatterBuilder {
    private String html;

    public HtmlFormatterBuilder() {}

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    String getHtml() {
        return html;
    }
}
