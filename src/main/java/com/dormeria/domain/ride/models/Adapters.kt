/*
 * Converts passenger and ticket data between API models and domain models. Passengers go out
 * through toApiPassengerSelectionRequest and come back through toPassenger, with type mapping in
 * both directions. getTicketsData chooses web or per-passenger tickets from a ride response,
 * pairing each mobile ticket with the passenger at the same position.
 */
package com.dormeria.domain.ride.models

import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

fun Passenger.toApiPassengerSelectionRequest() = ApiPassengerSelectionRequest(
    type = type.toApiPassengerType(),
    wheelchair = wheelchair,
    bahncard = bahncard,
    walker = walker,
    publicTransportTicket = publicTransportTicket,
    bluebadge = bluebadge,
    firstName = name?.firstName,
    lastName = name?.lastName,
)

private fun PassengerType.toApiPassengerType(): ApiPassengerType =
    when (this) {
        PassengerType.INFANT -> ApiPassengerType.INFANT
        PassengerType.CHILD -> ApiPassengerType.CHILD
        PassengerType.ADULT -> ApiPassengerType.ADULT
    }

/**
 * An unsupported API type maps to null and so falls back to ADULT. A name is kept only when both
 * first and last name are present.
 */
@Suppress("DuplicatedCode")
fun ApiRideResponse.ApiPassengerSelection.toPassenger(): Passenger =
    Passenger(
        type = type.toPassengerType() ?: PassengerType.ADULT,
        name = if (firstName != null && lastName != null) {
            Passenger.Name(firstName = firstName!!, lastName = lastName!!)
        } else {
            null
        },
        wheelchair = wheelchair,
        bahncard = bahncard,
        walker = walker,
        publicTransportTicket = publicTransportTicket,
        bluebadge = bluebadge,
    )

fun ApiPassengerType.toPassengerType(): PassengerType? =
    when (this) {
        ApiPassengerType.ADULT -> PassengerType.ADULT
        ApiPassengerType.CHILD -> PassengerType.CHILD
        ApiPassengerType.INFANT -> PassengerType.INFANT
        // The warning is written only when that level is enabled; each caller chooses its own
        // fallback for null.
        ApiPassengerType.UNSUPPORTED -> {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Unsupported passenger type: $this", null)
            }
            null
        }
    }

/**
 * Returns null when the ride has no ticket. A missing or empty mobile ticket list gives a
 * WebTicket. Otherwise host must be set, because the `!!` throws on null, and ticketUrl becomes
 * the fallback.
 */
fun ApiRideResponse.getTicketsData(): TicketData? =
    ticket?.let { ticket ->
        val mobileTicketData = ticket.mobileTicketData
        if (mobileTicketData == null || mobileTicketData.isEmpty()) {
            TicketData.WebTicket(url = ticket.ticketUrl)
        } else {
            val host = ticket.host!!
            TicketData.TickeosTickets(
                fallbackUrl = ticket.ticketUrl,
                tickets = mapToPassengerTicket(
                    mobileTicketData = mobileTicketData,
                    host = host,
                    passengers = passengers,
                ),
            )
        }
    }

/**
 * Mobile entry i belongs to passenger i. Null entries are skipped but still use up their index, so
 * passengers needs an entry at every non-null position or the lookup throws.
 */
private fun mapToPassengerTicket(
    mobileTicketData: List<ApiRideResponse.Ticket.MobileTicketData?>,
    host: String,
    passengers: List<ApiRideResponse.ApiPassengerSelection>,
): List<TicketData.TickeosTickets.PassengerTicket> = mobileTicketData
    .mapIndexedNotNull { index, mobileTicketData ->
        mobileTicketData?.let {
            val passenger = passengers[index]
            // Each missing name part falls back on its own: firstName "Ana" with no lastName at
            // index 2 gives "Ana 2", and no parts at index 0 gives "Passenger 0".
            val passengerName = (passenger.firstName ?: "Passenger") +
                " " +
                (passenger.lastName ?: index)
            TicketData.TickeosTickets.PassengerTicket(
                passengerName = passengerName,
                ticketIdent = TicketIdent(
                    host = host,
                    ticketId = it.purchaseId,
                    customerCode = it.customerCode,
                ),
            )
        }
    }
