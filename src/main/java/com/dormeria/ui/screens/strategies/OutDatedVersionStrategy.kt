/*
 * Shows a blocking update-required dialog when the app version is outdated. Enabled builds a
 * non-cancelable dialog whose positive button opens the distribution URL, and Disabled only logs a
 * warning.
 */
package com.dormeria.ui.screens.strategies

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.R
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

internal sealed class OutDatedVersionStrategy {

    abstract fun showAppVersionOutdatedDialog(
        context: Context,
        outdatedVersion: String,
        distributionUrl: Uri
    )

    object Enabled : OutDatedVersionStrategy() {

        override fun showAppVersionOutdatedDialog(
            context: Context,
            outdatedVersion: String,
            distributionUrl: Uri,
        ) {
            val message = context.getString(R.string.update_required_description, outdatedVersion)

            val updateDialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.update_required_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_required_open_play_store) { _, _ ->
                }
                .create()

            // Overrides the positive button so the dialog stays open after opening the store
            updateDialog.setOnShowListener {
                // The button is looked up in the show listener because it is only available once
                // the dialog is shown.
                val dialogButton = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                dialogButton.setOnClickListener {
                    // Each tap starts a new ACTION_VIEW intent for the URL, and the dialog stays
                    // up afterwards.
                    val intent = Intent(Intent.ACTION_VIEW, distributionUrl)
                    context.startActivity(intent)
                }
            }
            updateDialog.show()
        }
    }

    object Disabled : OutDatedVersionStrategy() {

        override fun showAppVersionOutdatedDialog(
            context: Context,
            outdatedVersion: String,
            distributionUrl: Uri,
        ) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    this,
                    "Attempted to show an App outdated Warning on an activity where App Outdated Warnings are disabled",
                    null,
                )
            }
        }
    }
}
