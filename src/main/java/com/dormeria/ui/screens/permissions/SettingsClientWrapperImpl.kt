/*
 * Wraps the Play services location settings check in an RxJava Single. The settings request is
 * built once from the injected LocationRequest. Each subscription starts a new check, mapping a
 * successful task to Unit and passing the failure exception on as the error.
 */
package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.Single
import javax.inject.Inject

class SettingsClientWrapperImpl @Inject constructor(
    locationRequest: LocationRequest,
    private val settingsClient: SettingsClient,
) : SettingsClientWrapper {
    /**
     * Built once at construction, so every check covers the same LocationRequest.
     */
    private val locationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .build()

    override fun checkSettings(activity: FragmentActivity): Single<Unit> {
        // The listeners are tied to the activity and are removed when it stops. If that happens
        // before the task completes, the Single never emits.
        return Single.create { emitter ->
            settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(activity) { emitter.onSuccess(Unit) }
                .addOnFailureListener(activity) { emitter.onError(it) }
        }
    }
}
