package com.dormeria.utils

import android.text.Spanned
import com.dormeria.utils.extensions.toSpannedHtml

/**
 * Returns a html link
 *
 * @param url that our app will open in a browser
 * @param text that user will see on screen
 */
fun makeHtmlLink(url: String, text: String): Spanned =
    "<a href=\"$url\">$text</a>".toSpannedHtml()
