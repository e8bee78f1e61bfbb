/*
 * Shows notifications one at a time, taken from two sources: incidents fetched when the screen
 * asks for a refresh, and notifications pushed by the notification provider. Both sources drop
 * non-recurring items whose ids the repository holds as dismissed, then feed the same knot
 * reducer. The reducer keeps every received notification, the ones dismissed in this session and
 * the one on screen. Its ShowNotification actions are emitted on actionNotify. Dismissing a
 * non-recurring notification stores its id, so later fetches filter it out.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.service.NetClientHeader
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.incidents.IncidentProvider
import com.dormeria.lib.knot.enableLogging
import com.dormeria.plugins.notification.DismissedNotificationsRepository
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationProvider
import com.dormeria.ui.screens.AutoDisposingViewModel
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class GlobalNotificationsViewModel @Inject constructor(
    private val incidentProvider: IncidentProvider,
    private val notificationProvider: NotificationProvider,
    private val dismissedNotificationsRepository: DismissedNotificationsRepository,
    environment: Environment,
    clientHeader: NetClientHeader
) : AutoDisposingViewModel() {

    private sealed class State {
        object Initial : State()

        /**
         * allNotifications is the union of everything received, while dismissedNotifications only
         * grows in memory for the lifetime of this view model.
         */
        data class Ready(
            val currentlyShowingNotification: Notification? = null,
            val dismissedNotifications: Set<Notification> = setOf(),
            val allNotifications: Set<Notification> = setOf()
        ) : State()
    }

    private sealed class Change {
        object FetchNotifications : Change()
        data class Notifications(val notifications: Set<Notification>) : Change()
        data class DismissNotification(val notification: Notification) : Change()
    }

    private sealed class Action {
        object Fetch : Action()
        data class ShowNotification(val notification: Notification) : Action()
        data class StoreDismissedNotificationId(val notificationId: String) : Action()
    }

    private val actionNotifySubject = PublishSubject.create<Notification>()
    /**
     * Exposed as a plain Observable so subscribers can only listen. Being a PublishSubject, it
     * gives late subscribers nothing that was already emitted.
     */
    val actionNotify: Observable<Notification> = actionNotifySubject

    private val knot = knot<State, Change, Action> {
        enableLogging("GlobalNotifications")
        state {
            initial = State.Initial
        }

        changes {
            reduce { change ->
                when (val state = this) {
                    // Before any notifications arrive nothing can be on screen, so a dismissal
                    // here goes to unexpected. The first Notifications change moves to Ready and
                    // shows the set's first element: for {A, B}, A is shown and B waits.
                    State.Initial -> when (change) {
                        is Change.Notifications -> {
                            val ready = State.Ready(allNotifications = change.notifications.toSet())
                            if (change.notifications.isNotEmpty()) {
                                val notification = change.notifications.first()
                                ready.copy(currentlyShowingNotification = notification) + Action.ShowNotification(notification)
                            } else {
                                ready.only
                            }
                        }
                        is Change.DismissNotification -> unexpected(change)
                        is Change.FetchNotifications -> plus(Action.Fetch)
                    }
                    is State.Ready -> when(change) {
                        is Change.Notifications -> {
                            // Set union, so a notification equal to one already held is not queued
                            // twice.
                            val allNotifications = state.allNotifications + change.notifications
                            // A new pick happens only when nothing is on screen; otherwise
                            // arrivals wait until the current one is dismissed.
                            if (state.currentlyShowingNotification == null) {
                                val nextNotification =
                                    allNotifications.firstOrNull { it !in state.dismissedNotifications }

                                state.copy(
                                    currentlyShowingNotification = nextNotification,
                                    allNotifications = allNotifications
                                ).run {
                                    if (nextNotification == null) {
                                        only
                                    } else {
                                        plus(Action.ShowNotification(nextNotification))
                                    }
                                }
                            } else {
                                state.copy(allNotifications = allNotifications).only
                            }
                        }
                        is Change.DismissNotification -> {
                            // Example: with all {A, B} and A showing, dismissing A gives dismissed
                            // {A}, shows B and, if A is not recurring, stores A's id. Dismissing B
                            // then leaves nothing showing and emits no ShowNotification.
                            val newDismissedNotifications = state.dismissedNotifications + change.notification
                            val nextNotification = state.allNotifications.firstOrNull { it !in newDismissedNotifications }

                            state.copy(
                                currentlyShowingNotification = nextNotification,
                                dismissedNotifications = newDismissedNotifications
                            ).run {
                                if (nextNotification != null) plus(Action.ShowNotification(nextNotification)) else only
                            }.run {
                                // Recurring notifications are never persisted, so the repository
                                // filter lets them through again on later fetches and pushes.
                                if (!change.notification.isRecurring) {
                                    plus(Action.StoreDismissedNotificationId(change.notification.id))
                                } else this
                            }

                        }
                        is Change.FetchNotifications -> plus(Action.Fetch)
                    }
                }
            }
        }

        actions {
            perform<Action.Fetch> {
                // A second Fetch replaces a fetch still in flight. An empty result emits no
                // change, so the state stays as it was, possibly Initial.
                switchMapMaybe {
                    incidentProvider.getIncidents()
                        .map { it.filter { incident -> incident.isRecurringOrNotDismissed() } }
                        .map { Change.Notifications(it.toSet()) }
                }
            }
            // Runs as a side effect and produces no state change.
            watch<Action.StoreDismissedNotificationId> {
                dismissedNotificationsRepository.saveDismissedNotification(it.notificationId)
            }
            watch<Action.ShowNotification> {
                actionNotifySubject.onNext(it.notification)
            }
        }
        events {
            source {
                // Each pushed notification becomes a one-element set and goes through the same
                // Notifications path as fetched incidents.
                notificationProvider.notifications
                    .filter { it.isRecurringOrNotDismissed() }
                    .map { Change.Notifications(setOf(it)) }
            }
        }
    }

    init {
        // Ties the knot's subscriptions to this view model's disposables, so they end with it.
        disposables += knot
    }

    fun onRefresh() {
        // Works in both states: the reducer turns this into a Fetch action without touching the
        // state.
        knot.change.accept(Change.FetchNotifications)
    }

    fun onNotificationDismissed(notification: Notification) {
        knot.change.accept(Change.DismissNotification(notification))
    }

    /**
     * Reads the full stored id list on every check, so ids saved by earlier dismissals apply to
     * both sources.
     */
    private fun Notification.isRecurringOrNotDismissed() =
        this.isRecurring || !dismissedNotificationsRepository.getAllDismissedNotifications().contains(id)
}
