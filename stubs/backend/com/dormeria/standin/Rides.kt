// Stand-in for the app's backend (see BackendStandIn): bootstrap, ride inquiry, offers with a fare,
// booking, cancellation with voucher and fee, passengers and new fares, rating, tipping, phone calls,
// the ride lists, and the ride's progress. Each ride change goes to the in-memory Firebase stand-in
// (user/{uid}/rides/{rideId}/ride), the vehicle's position to .../vehicle_position, AES/GCM-encrypted
// under the user's key from the Firebase token, as the app's FirebaseVehiclePositionDecrypter reads it.
// A booked ride carries a ticket for each passenger from the ticket shop stand-in.
package com.dormeria.standin

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiBooking
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiBookingState.CANCELLED
import com.dormeria.api.models.ApiBookingState.DRIVER_ACCEPTED
import com.dormeria.api.models.ApiBookingState.DROPPED_OFF
import com.dormeria.api.models.ApiBookingState.PASSENGER_ACCEPTED
import com.dormeria.api.models.ApiBookingState.PICKED_UP
import com.dormeria.api.models.ApiBookingState.READY
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiCalculateNewFareRequest
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.api.models.ApiCancellationVoucherRequest
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiDriver
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.models.ApiRatingResponse
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiRideResponse.Receipt
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiTip
import com.dormeria.api.models.ApiTrack
import com.dormeria.api.models.ApiUpdatePassengersForRideRequest
import com.dormeria.api.models.ApiVehicle
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.standin.ticketshop.RideTicket
import com.dormeria.standin.ticketshop.TicketShopStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.FirebaseDatabase
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A ride and what the server keeps beside it. */
internal class RideRecord(val account: Account, var ride: ApiRideResponse) {
    var paymentFailed = false
    /** The failed charge needs the user's confirmation at Stripe (3-D Secure): paying it gives a Stripe payment intent. */
    var stripeConfirmation = false
    var voucher: ApiCancellationVoucher? = null
    var quote: ApiFare? = null
    var discount: Discount? = null
    val price get() = (ride.fare?.finalPrice ?: ride.fare?.bookingPrice)?.amount ?: 0
}

internal class Rides(
    private val catalog: Catalog,
    private val payments: Payments,
    private val ticketShop: TicketShopStandIn,
    private val base: String,
    firebaseUrl: String,
) {

    private val records = linkedMapOf<String, RideRecord>()
    private val database = FirebaseDatabase.getInstance(firebaseUrl)
    private var dispatched = 0

    private val fleet = listOf(
        ApiVehicle("BE 100 101", "Shuttle 1", "Volkswagen", "ID. Buzz", "electric", "Dormeria Mobility", null, 6, 2) to "Alex",
        ApiVehicle("BE 100 102", "Shuttle 2", "Mercedes-Benz", "eSprinter", "electric", "Dormeria Mobility", null, 8, 2) to "Sam",
    )

    fun bootstrap(account: Account) = ApiBootstrap(
        catalog.provider(), listOf(catalog.product) + catalog.otherProducts, catalog.client,
        records.values.filter { it.account === account && it.paymentFailed }.map { it.ride },
    )

    /** The caller's ride (404 for others' rides); an offer that nobody booked in time has expired. */
    fun ride(account: Account, id: String) = records[id]?.takeIf { it.account === account }?.also(::expire)
        ?: fail(404, "not_found", "No ride $id.")

    fun record(id: String) = records[id] ?: fail(404, "not_found", "No ride $id.")

    private fun expire(record: RideRecord) {
        val until = record.ride.validForPassengerUntil
        if (record.ride.state == READY && until != null && until < now()) change(record) {
            it.copy(state = CANCELLED, cancellationReason = ApiCancellationReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME, cancellable = false)
        }
    }

    /** Changes the ride, counts up its version and tells Firebase. */
    private fun change(record: RideRecord, block: (ApiRideResponse) -> ApiRideResponse): ApiRideResponse {
        record.ride = block(record.ride).copy(version = record.ride.version + 1)
        database.getReference("user/${record.account.id}/rides/${record.ride.id}/ride").setValue(
            mapOf("state" to moshi.adapter(ApiBookingState::class.java).toJsonValue(record.ride.state), "version" to record.ride.version)
        )
        return record.ride
    }

    private fun checkVersion(record: RideRecord, version: Int) {
        if (version != record.ride.version) staleVersion()
    }

    fun inquire(request: ApiRideInquiryRequest): ApiRideInquiryResponse {
        catalog.product(request.productId)
        val stationIds = catalog.stations.map { it.id }
        // A location not chosen yet (no coordinates, no station: the time step's inquiry) is not checked.
        fun ApiRideInquiryRequest.Location.outside() = (lat != null || lng != null || stationId != null) &&
            !catalog.inArea(lat, lng) && stationId !in stationIds
        val errors = listOfNotNull(
            ApiRideInquiryResponse.Error.ORIGIN_OUTSIDE_OF_SERVICE_AREA.takeIf { request.origin.outside() },
            ApiRideInquiryResponse.Error.DESTINATION_OUTSIDE_OF_SERVICE_AREA.takeIf { request.destination.outside() },
        )
        return ApiRideInquiryResponse(
            availability = ApiRideInquiryResponse.Availability(errors.isEmpty(), null),
            constraints = ApiRideInquiryResponse.Constraints(
                catalog.product.area, Catalog.MAX_PASSENGERS, Catalog.MAX_WHEELCHAIRS, Catalog.MAX_WALKERS, Catalog.MAX_STORAGE_SPACES,
            ),
            errors = errors, assistances = emptyList(),
        )
    }

    private fun checkPassengers(passengers: List<ApiPassengerSelectionRequest>, storageSpaces: Int) {
        if (passengers.size !in 1..Catalog.MAX_PASSENGERS || passengers.count { it.wheelchair } > Catalog.MAX_WHEELCHAIRS ||
            passengers.count { it.walker } > Catalog.MAX_WALKERS || storageSpaces !in 0..Catalog.MAX_STORAGE_SPACES
        ) fail(422, "validation_failed", "A ride takes 1 to ${Catalog.MAX_PASSENGERS} passengers, ${Catalog.MAX_WHEELCHAIRS} wheelchair and ${Catalog.MAX_WALKERS} walkers.")
    }

    /** The fare between two stops: a base price and a price per km for each adult, half for children and ticket holders. */
    private fun fare(from: ApiLocation, to: ApiLocation, passengers: List<ApiPassengerSelectionRequest>, discount: Discount?, version: Int): ApiFare {
        val perPerson = 300 + (km(from.lat, from.lng, to.lat, to.lng) * 150).roundToInt()
        val full = passengers.sumOf {
            when {
                it.type == ApiPassengerType.ADULT && !it.publicTransportTicket -> perPerson
                it.type == ApiPassengerType.ADULT || it.type == ApiPassengerType.CHILD -> perPerson / 2
                else -> 0
            }
        }
        val amount = full * (100 - (discount?.percent ?: 0)) / 100 / 10 * 10
        return ApiFare(newId("fare"), version, money(amount), ApiFare.BookingPriceType.FIXED, null)
    }

    /** The offer: pickup and dropoff at the stops nearest to start and destination, times and fare. */
    fun create(account: Account, request: ApiRideRequest): ApiRideResponse {
        if (records.values.any { it.account === account && it.paymentFailed }) {
            fail(422, "cannot_create_rides_due_to_failed_payments", "Please pay for your outstanding rides first.")
        }
        catalog.product(request.productId)
        if (!catalog.inArea(request.origin.lat, request.origin.lng)) fail(422, "origin_outside_of_service_area", "The start is outside the service area.")
        if (!catalog.inArea(request.destination.lat, request.destination.lng)) {
            fail(422, "destination_outside_of_service_area", "The destination is outside the service area.")
        }
        checkPassengers(request.passengers, request.storageSpaces)
        val from = nearest(request.origin)
        val to = nearest(request.destination)
        if (from == to) fail(422, "no_stations_found", "Start and destination are at the same stop.")
        val travel = Duration.ofSeconds((km(from.lat, from.lng, to.lat, to.lng) / 25.0 * 3600).toLong() + 120)
        val earliest = now().plus(Duration.ofMinutes(5))
        val wanted = request.origin.time ?: request.destination.time?.minus(travel)
        val pickupTime = if (wanted != null && wanted > earliest) wanted else earliest
        val prebooked = pickupTime > now().plusSeconds(catalog.product.rideOptions.preBookingThreshold!!.minSeconds.toLong())
        val pickup = stop(from, request.origin, pickupTime, "pickup")
        val dropoff = stop(to, request.destination, pickupTime.plus(travel), "dropoff")
        val discount = payments.bestDiscount(account)
        val ride = ApiRideResponse(
            id = newId("ride"), version = 0, productId = request.productId, state = READY,
            passengers = request.passengers.map { it.selection() }, cancellationReason = null,
            vehicleReachedPickup = null, vehicleReachedDropoff = null, validForPassengerUntil = now().plus(Duration.ofMinutes(5)),
            rateable = false, tippable = false, cancellable = true, needsCancellationCode = false, prebooked = prebooked,
            origin = request.origin, destination = request.destination, pickup = pickup, dropoff = dropoff, vehicle = null,
            driver = null, fare = fare(pickup, dropoff, request.passengers, discount, 1), booking = null, rating = null,
            paymentMethod = null, driverCanBeCalled = false, publicTransportUri = null, createdAt = now(),
            route = ApiRideResponse.Route(ApiTrack(listOf(LatLng(from.lat, from.lng), LatLng(to.lat, to.lng)))),
            ticket = null, tip = null, receipts = emptyList(), supportUri = "mailto:${catalog.client.supportEmail}",
        )
        val record = RideRecord(account, ride).also { it.discount = discount }
        records[ride.id] = record
        return change(record) { it }
    }

    private fun ApiPassengerSelectionRequest.selection() = ApiRideResponse.ApiPassengerSelection(
        firstName, lastName, type, wheelchair, bahncard, walker, publicTransportTicket, bluebadge,
    )

    private fun nearest(location: ApiLocation) = catalog.stations.firstOrNull { it.id == location.stationId }
        ?: catalog.stations.minBy { km(it.lat, it.lng, location.lat, location.lng) }

    private fun stop(station: ApiStation, wanted: ApiLocation, time: java.time.Instant, kind: String) = ApiLocation(
        lat = station.lat, lng = station.lng, locationName = station.locationName, streetName = station.streetName,
        streetNumber = station.streetNumber, postalCode = station.postalCode, city = station.city, county = station.county,
        country = station.country, type = kind, time = time, waypointType = kind, stationId = station.id,
        walkingDuration = (km(station.lat, station.lng, wanted.lat, wanted.lng) * 1000 / 1.3).toLong(), walkingTrack = null,
        station = station, displayTimes = listOf(time),
    )

    fun book(record: RideRecord, account: Account, request: ApiBookingRequest) {
        if (record.ride.state != READY) fail(422, "ride_not_bookable", "This offer can no longer be booked.")
        checkVersion(record, request.rideVersion)
        payments.charge(account, request.paymentMethod, record.price, catalog.provider().ridePaymentMethodTypes)
        record.discount?.let(payments::use)
        change(record) {
            it.copy(
                state = PASSENGER_ACCEPTED, booking = ApiBooking((1000 + random.nextInt(9000)).toString()),
                paymentMethod = payments.stored(account, request.paymentMethod), validForPassengerUntil = null,
                ticket = tickets(it),
            )
        }
    }

    /** One ticket a passenger, valid from pickup to drop-off. */
    private fun tickets(ride: ApiRideResponse) = ticketShop.setRideTickets(ride.id, ride.passengers.mapIndexed { index, passenger ->
        val name = listOfNotNull(passenger.firstName, passenger.lastName).joinToString(" ").ifEmpty { "Passenger ${index + 1}" }
        RideTicket(newId("ticket"), (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString(""),
            name, ride.pickup!!.time!!, ride.dropoff!!.time!!)
    })

    /** Moves a booked ride on: driver accepted, vehicle at pickup, picked up, dropped off. */
    fun advance(record: RideRecord): ApiRideResponse {
        val ride = record.ride
        val pickup = ride.pickup!!
        val dropoff = ride.dropoff!!
        when {
            ride.state == PASSENGER_ACCEPTED -> {
                val (vehicle, driver) = fleet[dispatched++ % fleet.size]
                change(record) {
                    it.copy(
                        state = DRIVER_ACCEPTED, vehicle = vehicle, driver = ApiDriver("vehicle-" + vehicle.nickname.takeLast(1), driver),
                        vehicleReachedPickup = false, needsCancellationCode = true, driverCanBeCalled = true,
                    )
                }
                position(record, pickup.lat + 0.009, pickup.lng, 180f)
            }
            ride.state == DRIVER_ACCEPTED && ride.vehicleReachedPickup == false -> {
                change(record) { it.copy(vehicleReachedPickup = true) }
                position(record, pickup.lat, pickup.lng, 180f)
            }
            ride.state == DRIVER_ACCEPTED -> {
                change(record) { it.copy(state = PICKED_UP, vehicleReachedDropoff = false, cancellable = false, needsCancellationCode = false) }
                position(record, (pickup.lat + dropoff.lat) / 2, (pickup.lng + dropoff.lng) / 2, null)
            }
            ride.state == PICKED_UP -> {
                change(record) {
                    it.copy(
                        state = DROPPED_OFF, vehicleReachedDropoff = true, rateable = true, tippable = true, driverCanBeCalled = false,
                        fare = it.fare?.let { fare -> fare.copy(finalPrice = fare.bookingPrice) }, receipts = it.receipts + Receipt(Receipt.Type.RIDE, base + "receipts/" + it.id),
                    )
                }
                position(record, dropoff.lat, dropoff.lng, null)
            }
            else -> fail(422, "validation_failed", "A ride in state ${ride.state} has no next state here.")
        }
        return record.ride
    }

    private fun position(record: RideRecord, lat: Double, lng: Double, heading: Float?) {
        val json = moshi.adapter(ApiVehiclePosition::class.java).toJson(ApiVehiclePosition(lat, lng, heading))
        val key = SecretKeySpec(Base64.getDecoder().decode(record.account.firebaseKey).copyOf(16), "AES")
        val iv = ByteArray(12).also(random::nextBytes)
        val sealed = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
            doFinal(json.toByteArray())
        }
        val encoder = Base64.getEncoder()
        database.getReference("user/${record.account.id}/rides/${record.ride.id}/vehicle_position").setValue(
            mapOf(
                "encrypted_gcm" to encoder.encodeToString(sealed.copyOf(sealed.size - 16)),
                "iv_gcm" to encoder.encodeToString(iv),
                "tag_gcm" to encoder.encodeToString(sealed.copyOfRange(sealed.size - 16, sealed.size)),
            )
        )
    }

    /** Once the driver has accepted, cancelling costs a fee: its voucher carries the code the cancellation needs. */
    fun voucher(record: RideRecord, request: ApiCancellationVoucherRequest): ApiCancellationVoucher {
        checkVersion(record, request.rideVersion)
        if (!record.ride.needsCancellationCode) fail(404, "cancellation_voucher_not_found", "No cancellation fee applies to this ride.")
        return ApiCancellationVoucher(
            type = "cancellation_fee", code = newId("cancel"), feeObject = money(record.price / 2 / 10 * 10),
            validUntil = now().plus(Duration.ofMinutes(5)), updatedAt = now(),
        ).also { record.voucher = it }
    }

    fun cancel(record: RideRecord, request: ApiCancellationRequest): ApiRideResponse {
        val ride = record.ride
        if (!ride.cancellable || ride.state !in listOf(READY, PASSENGER_ACCEPTED, DRIVER_ACCEPTED)) {
            fail(422, "ride_not_cancellable", "This ride can't be cancelled any more.")
        }
        checkVersion(record, request.rideVersion)
        val voucher = record.voucher
        if (ride.needsCancellationCode && (voucher == null || voucher.code != request.code || voucher.validUntil < now())) {
            fail(422, "invalid_cancellation_code", "Please confirm the cancellation fee again.")
        }
        request.cancellationStatementId?.let { id ->
            if (catalog.product.cancellationStatements.orEmpty().none { it.id == id }) fail(422, "validation_failed", "Unknown cancellation reason.")
        }
        val fee = if (ride.needsCancellationCode) voucher!!.feeObject.amount else 0
        if (ride.booking != null && ride.paymentMethod?.paymentMethodType == ApiPaymentMethodType.SERVICE_CREDITS) {
            record.account.credits += money(record.price - fee)
        }
        return change(record) {
            it.copy(
                state = CANCELLED, cancellable = false, needsCancellationCode = false, driverCanBeCalled = false,
                cancellationReason = if (it.booking == null) ApiCancellationReason.PASSENGER_CANCELLED_OFFERED_RIDE else ApiCancellationReason.PASSENGER_CANCELLED_BOOKED_RIDE,
                fare = if (it.booking == null) it.fare else it.fare?.copy(finalPrice = money(fee)),
                ticket = ticketShop.setRideTickets(it.id, emptyList()),
            )
        }
    }

    /** The operator cancels a ride that is not under way yet, for [reason] (e.g. no vehicle is available for it). */
    fun cancelByOperator(record: RideRecord, reason: ApiCancellationReason): ApiRideResponse {
        if (record.ride.state !in listOf(READY, PASSENGER_ACCEPTED, DRIVER_ACCEPTED)) fail(422, "ride_not_cancellable", "This ride can't be cancelled any more.")
        if (record.ride.booking != null && record.ride.paymentMethod?.paymentMethodType == ApiPaymentMethodType.SERVICE_CREDITS) {
            record.account.credits += money(record.price)
        }
        return change(record) {
            it.copy(
                state = CANCELLED, cancellationReason = reason, cancellable = false, needsCancellationCode = false,
                driverCanBeCalled = false, ticket = ticketShop.setRideTickets(it.id, emptyList()),
                fare = it.fare?.copy(finalPrice = money(0)),
            )
        }
    }

    fun quote(record: RideRecord, account: Account, request: ApiCalculateNewFareRequest): ApiFare {
        val ride = record.ride
        if (ride.state !in listOf(READY, PASSENGER_ACCEPTED, DRIVER_ACCEPTED)) fail(422, "validation_failed", "The passengers can't be changed any more.")
        checkPassengers(request.passengers, 0)
        return fare(ride.pickup!!, ride.dropoff!!, request.passengers, record.discount, (ride.fare?.version ?: 0) + 1).also { record.quote = it }
    }

    fun updatePassengers(record: RideRecord, request: ApiUpdatePassengersForRideRequest): ApiRideResponse {
        checkVersion(record, request.rideVersion)
        // The app sends the version of the ride's fare that the quote was made from.
        val quote = record.quote?.takeIf { request.fareVersion == record.ride.fare?.version } ?: staleVersion()
        val ride = record.ride
        if (fare(ride.pickup!!, ride.dropoff!!, request.passengers, record.discount, 0).bookingPrice != quote.bookingPrice) staleVersion()
        if (ride.booking != null) {
            payments.charge(record.account, ride.paymentMethod, maxOf(0, quote.bookingPrice.amount - record.price), catalog.provider().ridePaymentMethodTypes)
        }
        record.quote = null
        return change(record) {
            it.copy(passengers = request.passengers.map { p -> p.selection() }, fare = quote).let { ride ->
                if (ride.booking == null) ride else ride.copy(ticket = tickets(ride))
            }
        }
    }

    fun rate(record: RideRecord, request: ApiRatingRequest): ApiRatingResponse {
        checkVersion(record, request.rideVersion)
        val ride = record.ride
        if (ride.state != DROPPED_OFF || !ride.rateable || ride.rating != null) fail(422, "validation_failed", "This ride can't be rated.")
        val values = with(request) { listOfNotNull(rideRating, waitingTimeRating, punctualityRating, driverRating, vehicleRating, serviceRating) }
        if (values.any { it !in 1..5 }) fail(422, "validation_failed", "Ratings go from 1 to 5.")
        val rating = with(request) {
            ApiRatingResponse(newId("rating"), rideRating, waitingTimeRating, punctualityRating, driverRating, vehicleRating, serviceRating)
        }
        change(record) { it.copy(rating = rating) }
        return rating
    }

    fun tip(record: RideRecord, account: Account, request: ApiCreateTipRequest): ApiTip {
        val ride = record.ride
        if (ride.state != DROPPED_OFF || !ride.tippable || ride.tip != null) fail(422, "validation_failed", "This ride can't be tipped.")
        val minimum = catalog.product.tipping?.minimum?.amount ?: 0
        if (request.amount < minimum) fail(422, "validation_failed", "A tip is at least ${formatMoney(minimum)}.")
        payments.charge(account, request.paymentMethod, request.amount, catalog.provider().tipPaymentMethodTypes)
        val tip = ApiTip(money(request.amount))
        change(record) { it.copy(tip = tip, tippable = false, receipts = it.receipts + Receipt(Receipt.Type.TIP, base + "receipts/" + it.id)) }
        return tip
    }

    fun phoneCall(record: RideRecord) {
        if (!record.ride.driverCanBeCalled || record.ride.driver == null) fail(422, "validation_failed", "The driver can't be called now.")
        println("[backend stand-in] Ride ${record.ride.id}: driver ${record.ride.driver?.displayName} calls ${record.account.user.phoneNumber}")
    }

    fun list(account: Account, filter: String, page: Int): Pair<List<ApiRideResponse>, ApiBody.Meta> {
        val booked = records.values.filter { it.account === account && it.ride.booking != null }.reversed()
        val chosen = when (filter) {
            "active" -> booked.filter { it.ride.state != DROPPED_OFF && it.ride.state != CANCELLED }
            "finished_or_caused_fee" -> booked.filter { it.ride.state == DROPPED_OFF || it.ride.state == CANCELLED }
            "payment_failed" -> booked.filter { it.paymentFailed }
            else -> fail(400, "bad_request", "Unknown filter $filter.")
        }
        val pages = chosen.chunked(PAGE_SIZE)
        return pages.getOrElse(page - 1) { emptyList() }.map { it.ride } to ApiBody.Meta(page, page >= pages.size)
    }

    /** The newest ride that is not over yet: an offer, a booked ride, or a dropped-off ride still to be rated. */
    fun current(account: Account) = records.values.filter { it.account === account }.onEach(::expire).lastOrNull {
        val ride = it.ride
        ride.state != CANCELLED && (ride.state != DROPPED_OFF || ride.rateable && ride.rating == null)
    }?.ride ?: fail(404, "not_found", "No current ride.")

    /** Marks a finished ride's payment as failed (the payment service declined it, or [stripeConfirmation]: Stripe asks the user to confirm it). */
    fun failPayment(record: RideRecord, stripeConfirmation: Boolean = false): ApiRideResponse {
        if (record.ride.state != DROPPED_OFF && record.ride.state != CANCELLED || record.price == 0) {
            fail(422, "validation_failed", "Only a finished ride with a price can have a failed payment.")
        }
        record.paymentFailed = true
        record.stripeConfirmation = stripeConfirmation
        return change(record) { it }
    }

    fun settle(record: RideRecord) {
        record.paymentFailed = false
        change(record) { it }
    }

    fun receipt(record: RideRecord): Reply {
        val ride = record.ride
        if (ride.receipts.isEmpty()) return html("<p>No receipt yet.</p>", 404)
        return html(
            "<h1>Receipt</h1><p>Ride ${ride.id}, ${ride.pickup?.time}</p>" +
                "<p>${ride.pickup?.locationName} to ${ride.dropoff?.locationName}</p><p>Fare: ${formatMoney(record.price)}</p>" +
                (ride.tip?.let { "<p>Tip: ${formatMoney(it.amount.amount)}</p>" } ?: "")
        )
    }

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val rad = Math.PI / 180
        val a = sin((lat2 - lat1) * rad / 2).let { it * it } + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).let { it * it }
        return 2 * 6371 * asin(sqrt(a))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
