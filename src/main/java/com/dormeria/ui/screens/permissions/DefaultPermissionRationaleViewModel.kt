/*
 * Drives the permission rationale screen: the later button marks the rationale as suppressed, and
 * the OK button asks for the permission. A granted permission leads to a location settings check.
 * Decline, denial and a satisfied settings check each emit on onPermissionCompleted, which the
 * fragment uses to close the screen. A resolvable settings failure instead opens the system
 * resolution dialog, whose result comes back under REQUEST_CHECK_SETTINGS. Subscriptions go into
 * the inherited disposables.
 */
package com.dormeria.ui.screens.permissions

import android.content.IntentSender
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.dormeria.R
import com.dormeria.dagger.Io
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.permission.PermissionRationaleSuppression
import com.dormeria.plugins.permission.PermissionRequester
import com.dormeria.plugins.permission.PermissionResult
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultPermissionRationaleViewModel @Inject constructor(
    private val permissionRequester: PermissionRequester,
    private val permissionRationaleSuppression: PermissionRationaleSuppression,
    @Io private val ioScheduler: Scheduler,
    private val settingsClient: SettingsClientWrapper,
) : PermissionRationaleViewModel() {

    /**
     * A PublishSubject keeps no value, so an emission sent before the fragment binds is lost
     * rather than replayed.
     */
    private val onPermissionCompletedSubject = PublishSubject.create<Unit>()
    override val onPermissionCompleted: Observable<Unit> = onPermissionCompletedSubject

    override fun onLaterClicked() {
        // The flag is set before completion is signalled, so the suppression is recorded even
        // though no permission request runs.
        permissionRationaleSuppression.enabled = true
        onPermissionCompletedSubject.onNext(Unit)
    }

    override fun requestPermission(activity: FragmentActivity) {
        // Only the subscription moves to the io scheduler; without observeOn, the result handler
        // runs on whatever thread the requester emits on. Errors are logged in doOnError, and the
        // empty error consumer in subscribe then handles them, so they do not reach the global Rx
        // error handler.
        disposables += permissionRequester.requestPermission(activity)
            .subscribeOn(ioScheduler)
            .doOnError {
                if (Logger.isLoggable(Severity.ERROR)) Logger.logError(
                    this,
                    it.localizedMessage ?: "Request permission error"
                )
            }
            .subscribe({
                // Only GRANTED moves on to the settings check. Any other result outside the three
                // listed emits nothing, so the screen stays open.
                when (it) {
                    PermissionResult.GRANTED -> onPermissionGranted(activity)
                    PermissionResult.DENIED,
                    PermissionResult.DENIED_FOREVER,
                    -> onPermissionCompletedSubject.onNext(Unit)
                    else -> {
                        /* no-op */
                    }
                }
            }, {})
    }

    private fun onPermissionGranted(activity: FragmentActivity) {
        // Only success emits completion here. On failure, completion is left to the resolution
        // result or never comes.
        disposables += settingsClient.checkSettings(activity).subscribe(
            { onPermissionCompletedSubject.onNext(Unit) },
            {
                processLocationRequestFailure(it, activity)
            },
        )
    }

    private fun processLocationRequestFailure(throwable: Throwable, activity: FragmentActivity) {
        // The status code decides the branch; any code other than the two handled below is
        // ignored.
        when ((throwable as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(
                    this,
                    "Location settings are not satisfied. Attempting to upgrade location settings."
                )
                // The resolution dialog reports back to onActivityResult with
                // REQUEST_CHECK_SETTINGS, the code PermissionRationaleFragment checks to finish
                // the workflow.
                try {
                    val rae = throwable as ResolvableApiException
                    rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                } catch (sie: IntentSender.SendIntentException) {
                    if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(
                        this,
                        "Unable to execute PendingIntent",
                        throwable = sie
                    )
                }
            }
            // No dialog can fix the settings in this case, so the user only sees a toast, and no
            // completion is emitted.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage = activity.getString(R.string.location_permission_change_unavailable)
                if (Logger.isLoggable(Severity.ERROR)) Logger.logError(this, errorMessage)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            }
            else -> {
                /* no-op */
            }
        }
    }
}
