package com.dormeria.plugins.mylocation

import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.dormeria.plugins.permission.PermissionChecker
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject

/**
 * Provider of location of device current user.
 */
class MyLocationProvider(
    private val permissionChecker: PermissionChecker,
    private val locationClient: FusedLocationProviderClient,
    val request: LocationRequest,
    private val looper: Looper = Looper.getMainLooper()
) {

    /**
     * Holds only the newest location and replays it to new subscribers; getLastKnown reads the
     * same value without subscribing.
     */
    private val locationSubject: BehaviorSubject<LatLng> = BehaviorSubject.create()

    /**
     * Endless stream of LatLng every time location is updated.
     *
     * Subscription only triggers location updates, so only call this when you actually want an update
     */
    val updates: Flowable<LatLng> = locationSubject
                .doOnSubscribe { onSubscriberAdded() }
                .doOnDispose { onSubscriberRemoved() }
                .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Latest known location or [Maybe.empty] if device location was never queried. Is free of side effects - so you
     * probably want to couple it with [updates] subscription.
     */
    fun getLastKnown(): Maybe<LatLng> {
        // The subject has no value until the first location result, so the callable returns null
        // and the Maybe completes empty.
        return Maybe.fromCallable { locationSubject.value }
    }

    /**
     * Counts live subscriptions to updates; location updates stay registered only while this is
     * above zero.
     */
    @Volatile private var subscriberCount = 0
    @Volatile private var requestInProgress = false

    @Synchronized private fun onSubscriberAdded() {
        subscriberCount++
        updateRequest()
    }

    @Synchronized private fun onSubscriberRemoved() {
        subscriberCount--
        updateRequest()
    }

    /**
     * Synchronized so that registering and removing the callback cannot interleave.
     * requestInProgress keeps the callback from being registered twice. Permission is checked
     * again on every subscriber change, so a revoked permission removes updates at the next
     * change.
     */
    @Synchronized private fun updateRequest() {
        if (!requestInProgress && subscriberCount > 0 && permissionChecker.isGranted) {
            locationClient.requestLocationUpdates(request, callback, looper)
            requestInProgress = true
        } else if (requestInProgress && (subscriberCount <= 0 || !permissionChecker.isGranted)) {
            locationClient.removeLocationUpdates(callback)
            requestInProgress = false
        }
    }

    /**
     * Runs on the given looper, the main one by default. Results without a lastLocation are
     * dropped, so subscribers never see null.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation?.let {
                locationSubject.onNext(it.toLatLng())
            }
        }
    }
}
