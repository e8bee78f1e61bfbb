/*
 * Tracks the location permission state by combining a live grant check with three booleans kept in
 * SharedPreferences, and pushes changes to subscribers. Callers report each request outcome
 * through the onPermission methods, which update the flags and publish the new state on a subject.
 * The permission stream prefixes that subject with currentPermission, computed when the stream is
 * built. The same preferences also hold whether the rationale is suppressed, exposed as enabled.
 */
package com.dormeria.plugins.permission.location

import android.content.SharedPreferences

import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.plugins.permission.Permission
import com.dormeria.plugins.permission.PermissionChecker
import com.dormeria.plugins.permission.PermissionRationaleSuppression
import com.dormeria.plugins.permission.PermissionRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LocationPermissionRepository(
    private val permissionChecker: PermissionChecker,
    prefs: SharedPreferences
) : PermissionRepository,
    PermissionRationaleSuppression {
    /**
     * All three flags default to false, so a fresh install reads as NOT_ASKED with the rationale
     * not suppressed.
     */
    private val suppressRationale: PersistedValue<Boolean> = prefs.persistedBoolean(SUPPRESS_PERMISSION_RATIONALE_KEY, false)
    private val deniedOnce: PersistedValue<Boolean> = prefs.persistedBoolean(DENIED_ONCE_KEY, false)
    private val deniedForever: PersistedValue<Boolean> = prefs.persistedBoolean(DENIED_FOREVER_KEY, false)

    override var enabled: Boolean
        get() = suppressRationale.value
        set(value) {
            suppressRationale.value = value
        }

    /**
     * A PublishSubject replays nothing, so subscribers get the present state only from the
     * startWith in permission.
     */
    private val subject = PublishSubject.create<Permission>()

    /**
     * Each access builds a new Observable, and currentPermission is evaluated at that access, not
     * at subscription.
     */
    override val permission: Observable<Permission> get() = subject.startWith(currentPermission)

    override val currentPermission: Permission
        get() = when {
            // A live grant outranks the stored flags and clears deniedForever while being read, so
            // a later revocation reads as DENIED_ONCE or NOT_ASKED instead of DENIED_FOREVER.
            permissionChecker.isGranted -> {
                deniedForever.value = false
                Permission.GRANTED
            }
            deniedForever.value -> Permission.DENIED_FOREVER
            deniedOnce.value -> Permission.DENIED_ONCE
            else -> Permission.NOT_ASKED
        }

    override fun onPermissionGranted() {
        deniedForever.value = false
        subject.onNext(Permission.GRANTED)
    }

    /**
     * Clearing deniedForever lets currentPermission fall through to DENIED_ONCE while not granted.
     */
    override fun onPermissionDeniedOnce() {
        deniedOnce.value = true
        deniedForever.value = false
        subject.onNext(Permission.DENIED_ONCE)
    }

    /**
     * deniedOnce is left as it is; deniedForever is checked first in currentPermission, so it
     * takes precedence.
     */
    override fun onPermissionDeniedForever() {
        deniedForever.value = true
        subject.onNext(Permission.DENIED_FOREVER)
    }

    companion object {
        const val SUPPRESS_PERMISSION_RATIONALE_KEY = "suppressPermissionRationale"
        const val DENIED_ONCE_KEY = "hasDeniedLocationPermissionOnce"
        const val DENIED_FOREVER_KEY = "hasDeniedLocationPermissionForever"
    }
}
