/*
 * Turns announcements carried in the knot's state into sent notifications. As a prime, it watches
 * knot.state and emits a NewAnnouncement change for each Ready product announcement not seen
 * before. The reducer turns that change into a ShowAnnouncement action and leaves the state as it
 * is. The action watcher then hands the notification to NotificationSender.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.toNotification
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationSender
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

@RideCreationScope
internal class DefaultAnnouncementsDelegate @Inject constructor(
    private val notificationSender: NotificationSender
) : PrimeRegistrar<State> {

    override fun registerPrime(
        knot: CompositeKnot<State>
    ) {
        knot.registerPrime {
            events {
                source {
                    // Starting states and Ready products whose announcement is null are dropped.
                    // distinct() remembers every announcement ever emitted, so announcements A, B,
                    // A produce notifications only for A and B.
                    knot.state
                        .mapNotNull { state ->
                            when (state) {
                                is State.Starting -> null
                                is State.Ready -> state.product.announcement
                            }
                        }
                        .distinct()
                        .map { it.toNotification() }
                        .map(Change::NewAnnouncement)
                }
            }
            changes {
                // The state stays unchanged; the change only yields an action, so the sending
                // happens as a side effect in the actions block.
                reduce<Change.NewAnnouncement> { change ->
                    this + Action.ShowAnnouncement(change.notification)
                }
            }
            actions {
                // Runs once for each ShowAnnouncement action the reducer emits.
                watch<Action.ShowAnnouncement> { action ->
                    notificationSender.send(action.notification)
                }
            }
        }
    }

    sealed class Change {
        data class NewAnnouncement(val notification: Notification) : Change()
    }

    sealed class Action {
        data class ShowAnnouncement(val notification: Notification) : Action()
    }
}
