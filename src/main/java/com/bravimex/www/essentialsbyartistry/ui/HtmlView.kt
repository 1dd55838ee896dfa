/*
 * Renders an HTML string into a TextView by passing it through an HtmlFormatterBuilder and setting
 * HtmlFormatter's formatted result as the text.
 */
@file:JvmName("HtmlViewKt")

package com.bravimex.www.essentialsbyartistry.ui

import android.widget.TextView
import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder

fun TextView.setHtmlText(html: String?) {
    val document = HtmlFormatterBuilder()
    document.setHtml(html)
    text = HtmlFormatter.formatHtml(document)
}
