/*
 * Emits the user's location as an optional point that follows the permission state. While
 * permission is granted, it forwards location updates as Present points. Otherwise it emits a
 * single Absent.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.utils.toPoint
import com.dormeria.plugins.mylocation.MyLocationProvider
import com.dormeria.plugins.permission.Permission
import com.dormeria.plugins.permission.PermissionRepository
import dagger.Reusable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.Present
import javax.inject.Inject

@Reusable
class DefaultGetUserLocationAction @Inject constructor(
    private val permissionRepository: PermissionRepository,
    private val myLocationProvider: MyLocationProvider,
) : GetUserLocationAction {

    override fun invoke(): Flowable<Optional<Point>> {
        // The permission stream keeps only the latest value under backpressure.
        // distinctUntilChanged drops repeated states, so a permission reported again unchanged
        // does not rebuild the location subscription.
        val premsisionGranted = permissionRepository.permission
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it == Permission.GRANTED }
            .distinctUntilChanged()

        val location = myLocationProvider.updates
            .map { it.toPoint() }

        // switchMap disposes the previous inner stream on each permission change. Revoking
        // permission stops location updates, and granting it again starts a fresh subscription to
        // them.
        return premsisionGranted.switchMap { isGranted ->
            if (isGranted) {
                location.map { Present(it) }
            } else {
                Flowable.just(Absent)
            }
        }
    }
}
