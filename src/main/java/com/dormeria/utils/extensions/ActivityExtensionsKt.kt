/*
 * Context helpers that start an activity by its type and open a URL in an external app, falling
 * back to a dialog or a caller-supplied handler when nothing can open it.
 */
package com.dormeria.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.libraries.R

/**
 * T is reified so its class can build an explicit intent; no options bundle is passed.
 */
inline fun <reified T : AppCompatActivity> Context.start() {
    ActivityCompat.startActivity(this, Intent(this, T::class.java), null)
}

private fun Context.showDefaultMissingBrowserDialog(url: String) {
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.common_browser_missing_title)
        .setMessage(getString(R.string.common_browser_missing, url))
        .setPositiveButton(R.string.common_ok, null)
        .show()
}

/**
 * @param url For example: "https://play.google.com/store/apps/details?id=com.example.app&hl=fr"
 */
fun Context.openUrl(url: String, onMissingBrowser: (url: String) -> Unit = { showDefaultMissingBrowserDialog(it) }) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        // Throws ActivityNotFoundException when no installed app handles ACTION_VIEW for this URI.
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(this, "Failed to open open URL '$url'", null)
        }
        // By default this shows an alert naming the URL, whose OK button only dismisses it.
        onMissingBrowser.invoke(url)
    }
}
