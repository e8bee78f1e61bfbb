/*
 * Connects the permission repository to the ride-creation knot in both directions. Each permission
 * value becomes a private Change that the reducer folds into State, and a
 * RequestLocationPermission action is forwarded as a Unit on actionRequestLocationPermission. The
 * constructor also subscribes to the permission stream to queue a rationale snackbar, and that
 * subscription is held by the injected disposables.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.withLocationPermission
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.permission.Permission
import com.dormeria.plugins.permission.PermissionRepository
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

@RideCreationScope
internal class DefaultLocationPermissionDelegate @Inject constructor(
    private val permissionRepository: PermissionRepository,
    snackbarEventQueue: EventQueue<TextRef>,
    disposables: CompositeDisposable
) : LocationPermissionDelegate, PrimeRegistrar<State> {

    private val requestLocationPermission: EventPublisher<Unit> = EventPublisher.create()
    /**
     * Only the publisher's events are exposed, so outside code can observe requests but cannot
     * emit them.
     */
    override val actionRequestLocationPermission: Observable<Unit> = requestLocationPermission.events.map { it }

    init {
        // Shows the rationale whenever the permission switches to denied once
        disposables += permissionRepository.permission
            .distinctUntilChanged()
            .filter { it == Permission.DENIED_ONCE }
            .subscribe {
                snackbarEventQueue.accept(TextRef.stringRes(R.string.location_permission_rationale))
            }
    }

    override fun registerPrime(knot: CompositeKnot<State>) = knot.registerPrime<Change, Action> {
        events {
            source {
                // This is a separate subscription from the one in init and has no distinct filter,
                // so every emission, repeats included, reaches the reducer.
                permissionRepository
                    .permission
                    .map<Change> { Change.LocationPermissionUpdate(it) }
            }
        }

        changes {
            reduce<Change.LocationPermissionUpdate> { change ->
                withLocationPermission(change.permission).only
            }
        }

        actions {
            // The permission request is not reduced into State here; it is only forwarded outward.
            watch<Action.RequestLocationPermission> {
                requestLocationPermission.accept(Unit)
            }
        }
    }

    /**
     * Because the type is private, only this prime's permission source can produce these changes.
     */
    private sealed class Change {
        data class LocationPermissionUpdate(val permission: Permission) : Change()
    }
}
