/*
 * Maps each state to the footer to show and drops repeats. A Ready state picks Details,
 * DetailsWithDone or DetailsWithTicket from two button checks on its ride status and ticket data.
 * Any other state gives Empty.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.Observable

val Observable<State>.footerViewContent: Observable<FooterContent>
    get() = map {
        if (it is State.Ready) {
            val isDoneButtonVisible = it.getDoneButtonVisible()
            val isTicketButtonVisible = it.getTicketButtonVisible()
            when {
                !isDoneButtonVisible && !isTicketButtonVisible -> FooterContent.Details
                isDoneButtonVisible && !isTicketButtonVisible -> FooterContent.DetailsWithDone
                !isDoneButtonVisible && isTicketButtonVisible -> FooterContent.DetailsWithTicket
                else -> {
                    if (Logger.isLoggable(Severity.ERROR))
                        Logger.logError(this@footerViewContent, "No FooterView for given state: $it")

                    FooterContent.Empty
                }
            }
        } else {
            FooterContent.Empty
        }
    }.distinctUntilChanged()

private fun State.Ready.getDoneButtonVisible(): Boolean =
    rideStatus is RideStatus.Booked.Future || rideStatus is RideStatus.Booked.Finished || rideStatus is RideStatus.Cancelled

/**
 * A current ride with null ticket data shows no ticket button, so it gives Details.
 */
private fun State.Ready.getTicketButtonVisible(): Boolean =
    rideStatus is RideStatus.Booked.Current && rideData.ticketData != null
