/*
 * Detects why the device is offline and shows a blocking error dialog with Retry and Settings
 * buttons. showNoConnectionRetryDialog checks airplane mode first and Wi-Fi second, then picks the
 * matching message and settings screen. showConnectionDialog builds the dialog and wires up its
 * buttons, and openSettings launches the settings screen.
 */
package com.dormeria.utils.extensions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.R

fun Context.isAirplaneModeOn(): Boolean =
    Settings.System.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

/**
 * Any stored value other than 1 counts as disabled, including the default 0 when the setting is
 * absent.
 */
fun Context.isWifiDisabled(): Boolean =
    Settings.System.getInt(contentResolver, Settings.Global.WIFI_ON, 0) != 1

fun Context.openWifiSettings(): Boolean =
    openSettings(Settings.ACTION_WIFI_SETTINGS)

fun Context.openAirplaneModeSettings(): Boolean =
    openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS)

fun Context.openNetworkSettings(): Boolean =
    openSettings(Settings.ACTION_WIRELESS_SETTINGS)

/**
 * From Android Q on, the setting argument is ignored: the internet connectivity panel is started
 * and true is returned. On earlier versions the given action is launched only if some activity
 * resolves it, and the result says whether one did.
 */
private fun Context.openSettings(setting: String): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
        true
    } else {
        val intent = Intent(setting)
        (intent.resolveActivity(packageManager) != null).also { exists ->
            if (exists) startActivity(intent)
        }
    }

fun Context.showNoConnectionRetryDialog(retryBlock: () -> Unit) =
    when {
        isAirplaneModeOn() -> showConnectionDialog(
            R.string.common_check_airplane_mode,
            retryBlock,
        ) {
            openAirplaneModeSettings()
        }
        isWifiDisabled() -> showConnectionDialog(
            R.string.common_check_wifi_mode,
            retryBlock,
        ) {
            openWifiSettings()
        }
        else -> {
            showConnectionDialog(R.string.common_no_connection, retryBlock) {
                openNetworkSettings()
            }
        }
    }

/**
 * Buttons get null listeners at build time and real ones after show(), since getButton only
 * returns the views once the dialog is shown. Clicks on these replaced listeners do not dismiss
 * the dialog, and setCancelable(false) blocks back presses and outside taps. Settings runs
 * retryBlock before settingsBlock.
 */
private fun Context.showConnectionDialog(
    message: Int,
    retryBlock: () -> Unit,
    settingsBlock: Context.() -> Unit,
) = MaterialAlertDialogBuilder(this)
    .setTitle(R.string.common_error)
    .setMessage(message)
    .setPositiveButton(R.string.common_retry, null)
    .setNegativeButton(R.string.common_settings, null)
    .setCancelable(false)
    .show()
    .apply {
        setupButton(this, DialogInterface.BUTTON_POSITIVE, retryBlock)
        setupButton(this, DialogInterface.BUTTON_NEGATIVE) {
            retryBlock()
            this@showConnectionDialog.settingsBlock()
        }
    }

private fun setupButton(
    dialog: AlertDialog,
    id: Int,
    action: () -> Unit,
) = dialog.getButton(id).setOnClickListener { action() }
