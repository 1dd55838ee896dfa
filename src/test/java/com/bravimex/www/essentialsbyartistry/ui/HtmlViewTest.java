/*
 * Checks that setHtmlText turns markup into styled text: the tags are dropped from the visible
 * string, and the bold run becomes a StyleSpan.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlViewTest {
    @Test
    public void setHtmlTextRendersHtmlAsStyledText() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        HtmlViewKt.setHtmlText(textView, "<b>Glow</b> daily");

        assertEquals("Glow daily", textView.getText().toString());
        // Characters 0 to 4 are "Glow", so exactly one bold span must cover them.
        StyleSpan[] spans = ((Spanned) textView.getText()).getSpans(0, 4, StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
    }
}
