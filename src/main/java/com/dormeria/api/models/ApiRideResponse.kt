/*
 * Models a ride as the API returns it, with nested types for passengers, receipts, route and
 * ticket, plus extension properties that derive ride status from the raw fields. The status flags
 * compare state with the nullable vehicle-reached booleans, so a null flag makes both the moving
 * and the arrived variant false. isFinished and isPassengerDroppedOff depend on each other through
 * the rating fields: a dropped-off ride stays unfinished while it can still be rated.
 */
package com.dormeria.api.models

import android.net.Uri
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Moshi builds an adapter for this class from the annotation; non-null properties without defaults
 * must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ApiRideResponse(
    override val id: String,
    override val version: Int,
    @Json(name = "product_id") val productId: String,
    val state: ApiBookingState,
    val passengers: List<ApiPassengerSelection>,
    @Json(name = "cancellation_reason") val cancellationReason: ApiCancellationReason?,
    @Json(name = "vehicle_reached_pickup") val vehicleReachedPickup: Boolean?,
    @Json(name = "vehicle_reached_dropoff") val vehicleReachedDropoff: Boolean?,
    @Json(name = "valid_for_passenger_until") val validForPassengerUntil: Instant?,
    val rateable: Boolean,
    val tippable: Boolean,
    val cancellable: Boolean,
    @Json(name = "needs_cancellation_code") val needsCancellationCode: Boolean,
    val prebooked: Boolean,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val vehicle: ApiVehicle?,
    val driver: ApiDriver?,
    val fare: ApiFare?,
    val booking: ApiBooking?,
    val rating: ApiRatingResponse?,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethod?,
    @Json(name = "driver_can_be_called") val driverCanBeCalled: Boolean,
    @Json(name = "public_transport_uri") val publicTransportUri: Uri?,
    @Json(name = "created_at") val createdAt: Instant,
    val route: Route?,
    val ticket: Ticket?,
    val tip: ApiTip?,
    val receipts: List<Receipt>,
    @Json(name = "support_uri") val supportUri: String?
) : Entity {

    @JsonClass(generateAdapter = true)
    data class ApiPassengerSelection(
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        val type: ApiPassengerType,
        val wheelchair: Boolean,
        val bahncard: Boolean,
        val walker: Boolean,
        @Json(name = "public_transport_ticket") val publicTransportTicket: Boolean,
        @Json(name = "blue_badge") val bluebadge: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class Receipt(
        @Json(name = "receipt_type") val type: Type,
        @Json(name = "attachment_url") val url: String?
    ) {
        /** Unknown receipt types are read as [UNSUPPORTED]. */
        @FallbackEnum(name = "UNSUPPORTED")
        enum class Type {
            @Json(name = "ride")
            RIDE,

            @Json(name = "ride_refund")
            RIDE_REFUND,

            @Json(name = "ride_payment_recovery")
            RIDE_PAYMENT_RECOVERY,

            @Json(name = "tip")
            TIP,

            @Json(name = "service_credit")
            SERVICE_CREDIT,

            @Json(name = "personal_discount")
            PERSONAL_DISCOUNT,

            /**
             * Having no Json name, this constant also matches the literal string UNSUPPORTED,
             * besides being the fallback.
             */
            UNSUPPORTED
        }
    }

    @JsonClass(generateAdapter = true)
    data class Route(
        val track: ApiTrack?
    )

    @JsonClass(generateAdapter = true)
    data class Ticket(
        val host: String?,
        @Json(name = "mobile_ticket_data") val mobileTicketData: List<MobileTicketData?>?,
        @Json(name = "ticket_url") val ticketUrl: String
    ) {
        @JsonClass(generateAdapter = true)
        data class MobileTicketData(
            @Json(name = "purchase_id") val purchaseId: String,
            @Json(name = "customer_code") val customerCode: String
        )
    }
}

/**
 * This looks only at pickup and never compares it with origin; it is true when a pickup exists and
 * has a station or a positive walking time.
 */
val ApiRideResponse.hasDifferentOriginAndPickupPoints: Boolean
    get() = pickup.getHasDifferentPoint()

val ApiRideResponse.hasDifferentDropoffAndDestinationPoints: Boolean
    get() = dropoff.getHasDifferentPoint()

/**
 * A null location gives false, and a null walkingDuration counts as 0; stationId null with
 * walkingDuration 120 gives true, while walkingDuration 0 or null gives false.
 */
private fun ApiLocation?.getHasDifferentPoint(): Boolean =
        this != null &&
                (this.stationId != null || (this.walkingDuration ?: 0L) > 0L)

val ApiRideResponse.isBooked: Boolean
    get() = booking != null

val ApiRideResponse.wheelChairCount: Int
    get() = passengers.count { it.wheelchair }

/**
 * Every passenger entry counts, whatever its type or flags.
 */
val ApiRideResponse.passengerCount: Int
    get() = passengers.size

/**
 * Comparing with false rather than negating keeps a null vehicleReachedPickup out of both the
 * moving and the arrived state.
 */
val ApiRideResponse.isVehicleMovingToPickup: Boolean
    get() = state == ApiBookingState.DRIVER_ACCEPTED && vehicleReachedPickup == false

val ApiRideResponse.isVehicleArrivedAtPickup: Boolean
    get() = state == ApiBookingState.DRIVER_ACCEPTED && vehicleReachedPickup == true

val ApiRideResponse.isVehicleMovingToDropoff: Boolean
    get() = state == ApiBookingState.PICKED_UP && vehicleReachedDropoff == false

val ApiRideResponse.isVehicleArrivedAtDropoff: Boolean
    get() = state == ApiBookingState.PICKED_UP && vehicleReachedDropoff == true

/**
 * A dropped-off ride qualifies only while isFinished is false, which means while a rating can
 * still be given.
 */
val ApiRideResponse.isPassengerDroppedOff: Boolean
    get() = state == ApiBookingState.DROPPED_OFF && !isFinished

private val ApiRideResponse.canShowRatingScreen: Boolean
    get() = rateable && rating == null

val ApiRideResponse.isCancelled: Boolean
    get() = state == ApiBookingState.CANCELLED

/**
 * The when has no else branch, so adding an ApiBookingState constant stops compilation here until
 * that constant is classified.
 */
val ApiRideResponse.isFinished: Boolean
    get() = when (state) {
        ApiBookingState.CANCELLED -> true
        // For example, DROPPED_OFF with rateable true and rating null is not finished; it becomes
        // finished once a rating exists or rateable is false.
        ApiBookingState.DROPPED_OFF -> !canShowRatingScreen
        ApiBookingState.PICKED_UP,
        ApiBookingState.DRIVER_ACCEPTED,
        ApiBookingState.PASSENGER_ACCEPTED,
        ApiBookingState.READY,
        ApiBookingState.SEARCHING,
        ApiBookingState.NOT_STARTED,
        ApiBookingState.UNSUPPORTED,
        -> false
    }
