/*
 * Makes sure the platform security provider is current before secure network calls. Enabled starts
 * an asynchronous install once, keeps the activity weakly for the failure callback, and blocks
 * repeat checks until retry re-arms it; Disabled does nothing. When the install fails and the user
 * can't resolve it, or cancels the resolution dialog, a SecurityException is thrown.
 */
package com.dormeria.ui.screens.strategies

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import java.lang.ref.WeakReference

internal sealed class GoogleProviderUpdateStrategy {

    abstract fun checkForUpdates(activity: AppCompatActivity)

    abstract fun retry()

    object Enabled : GoogleProviderUpdateStrategy(), ProviderInstaller.ProviderInstallListener {

        // Weak so the singleton does not keep a finished activity alive; it is read only in
        // onProviderInstallFailed.
        private var activityRef: WeakReference<AppCompatActivity>? = null
        private var retryProviderInstall = true

        override fun checkForUpdates(activity: AppCompatActivity) {
            if (retryProviderInstall) {
                activityRef = WeakReference(activity)
                ProviderInstaller.installIfNeededAsync(activity, this)
            }
            // Cleared even when no install started, so only the first call after startup or after
            // retry() triggers one.
            retryProviderInstall = false
        }

        override fun onProviderInstalled() {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "Provider is up-to-date, app can make secure network calls.")
            }
        }

        override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
            val googleAPIA = GoogleApiAvailability.getInstance()!!
            if (googleAPIA.isUserResolvableError(errorCode)) {
                // If the activity is gone or finishing, no dialog is shown and nothing is thrown.
                activityRef?.get()?.takeIf { !it.isFinishing }
                    ?.let { safeActivity ->
                        googleAPIA.showErrorDialogFragment(
                            safeActivity,
                            errorCode,
                            ERROR_DIALOG_REQUEST_CODE
                        ) {
                            onProviderInstallerNotAvailable()
                        }
                    }
            } else {
                onProviderInstallerNotAvailable()
            }
        }

        private fun onProviderInstallerNotAvailable() {
            throw SecurityException("HTTP Security Provider not up-to-date")
        }

        override fun retry() {
            retryProviderInstall = true
        }
    }

    object Disabled : GoogleProviderUpdateStrategy() {

        override fun checkForUpdates(activity: AppCompatActivity) = Unit

        override fun retry() = Unit
    }

    companion object {

        const val ERROR_DIALOG_REQUEST_CODE = 509
    }
}
