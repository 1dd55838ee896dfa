package com.bravimex.www.essentialsbyartistry.ui;

import android.widget.TextView;

public final class HtmlViewKt {
    /**
     * Unlike textView, html is passed on without a null check.
     */
    public static final void setHtmlText(TextView textView, String html) {
        f.p.c.j_2.c(textView, "$this$setHtmlText");
        i.c.a.d_2 document = new i.c.a.d_2();
        document.g(html);
        textView.setText(i.c.a.c_2.b(document));
    }
}
