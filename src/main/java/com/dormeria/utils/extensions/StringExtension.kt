/*
 * Extensions that turn HTML strings into styled Spanned text and hash strings with SHA-256.
 */
package com.dormeria.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.security.MessageDigest

fun String.toSpannedHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

fun String.toSha256(): String = MessageDigest
    .getInstance("SHA-256")
    .digest(toByteArray())
    .fold("", { str, it -> str + "%02x".format(it) })
