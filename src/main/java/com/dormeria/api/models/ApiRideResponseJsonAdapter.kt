/*
 * Reads and writes ApiRideResponse as a JSON object one key at a time, using one child adapter per
 * property type, each fetched from Moshi once at construction. fromJson matches every key against
 * a fixed table of 32 names and stores the decoded value in a local variable. Only after the
 * closing brace does it build the response, so the 15 required properties are checked twice: for
 * an explicit null while reading and for absence at the end. toJson writes the same 32 names in
 * table order, so its output uses exactly the keys fromJson expects.
 */
package com.dormeria.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * The Moshi instance is consulted only while the adapter fields below are initialised and is not
 * stored.
 */
class ApiRideResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRideResponse>() {
    /**
     * A name's position in this table is the number selectName returns, and each when branch in
     * fromJson depends on it. Inserting or reordering a name here without renumbering the branches
     * would store values in the wrong properties. For example, "state" is entry 3, so a "state"
     * key lands in branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "product_id", "state", "passengers", "cancellation_reason", "vehicle_reached_pickup", "vehicle_reached_dropoff", "valid_for_passenger_until", "rateable", "tippable", "cancellable", "needs_cancellation_code", "prebooked", "origin", "destination", "pickup", "dropoff", "vehicle", "driver", "fare", "booking", "rating", "payment_method", "driver_can_be_called", "public_transport_uri", "created_at", "route", "ticket", "tip", "receipts", "support_uri")

    /**
     * The last argument only labels the lookup in Moshi's error messages. The same adapter also
     * reads and writes product_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "version")

    private val apiBookingStateAdapter: JsonAdapter<ApiBookingState> = moshi.adapter(ApiBookingState::class.java, emptySet(),
            "state")

    private val listOfApiPassengerSelectionAdapter: JsonAdapter<List<ApiRideResponse.ApiPassengerSelection>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse.ApiPassengerSelection::class.java), emptySet(),
            "passengers")

    private val nullableApiCancellationReasonAdapter: JsonAdapter<ApiCancellationReason?> = moshi.adapter(ApiCancellationReason::class.java, emptySet(),
            "cancellationReason")

    /**
     * javaObjectType asks for the boxed Boolean, whose standard adapter turns JSON null into
     * Kotlin null. booleanAdapter below asks for the primitive type instead and serves the six
     * required flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "vehicleReachedPickup")

    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(),
            "validForPassengerUntil")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "rateable")

    private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java, emptySet(),
            "origin")

    /**
     * Makes the same lookup as apiLocationAdapter and differs only in its Kotlin type. pickup and
     * dropoff may be null because fromJson assigns them without the ?: throw that origin and
     * destination get.
     */
    private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> = moshi.adapter(ApiLocation::class.java, emptySet(),
            "pickup")

    private val nullableApiVehicleAdapter: JsonAdapter<ApiVehicle?> = moshi.adapter(ApiVehicle::class.java, emptySet(),
            "vehicle")

    private val nullableApiDriverAdapter: JsonAdapter<ApiDriver?> = moshi.adapter(ApiDriver::class.java, emptySet(),
            "driver")

    private val nullableApiFareAdapter: JsonAdapter<ApiFare?> = moshi.adapter(ApiFare::class.java, emptySet(),
            "fare")

    private val nullableApiBookingAdapter: JsonAdapter<ApiBooking?> = moshi.adapter(ApiBooking::class.java, emptySet(),
            "booking")

    private val nullableApiRatingResponseAdapter: JsonAdapter<ApiRatingResponse?> = moshi.adapter(ApiRatingResponse::class.java, emptySet(),
            "rating")

    private val nullableApiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod?> = moshi.adapter(ApiPaymentMethod::class.java, emptySet(),
            "paymentMethod")

    /**
     * Uri is an Android platform class and Instant a java.time one. Moshi does not build
     * reflective adapters for platform classes, so the Moshi passed in must carry adapters for
     * both, or this constructor throws.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
            "publicTransportUri")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
            "createdAt")

    private val nullableRouteAdapter: JsonAdapter<ApiRideResponse.Route?> = moshi.adapter(ApiRideResponse.Route::class.java, emptySet(),
            "route")

    private val nullableTicketAdapter: JsonAdapter<ApiRideResponse.Ticket?> = moshi.adapter(ApiRideResponse.Ticket::class.java, emptySet(),
            "ticket")

    private val nullableApiTipAdapter: JsonAdapter<ApiTip?> = moshi.adapter(ApiTip::class.java, emptySet(),
            "tip")

    private val listOfReceiptAdapter: JsonAdapter<List<ApiRideResponse.Receipt>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse.Receipt::class.java), emptySet(),
            "receipts")

    /**
     * support_uri is kept as a plain string, unlike public_transport_uri, which goes through the
     * Uri adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "supportUri")

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "ApiRideResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiRideResponse").append(')')
    }

    /**
     * Accepts keys in any order the input presents them, so the table order places no constraint
     * on incoming JSON.
     */
    override fun fromJson(reader: JsonReader): ApiRideResponse {
        // Each local starts as null and stays null if its key never appears; for required
        // properties, that null is what the final constructor call reports as missing. If a key
        // appears twice, the later value overwrites the earlier one.
        var id: String? = null
        var version: Int? = null
        var productId: String? = null
        var state: ApiBookingState? = null
        var passengers: List<ApiRideResponse.ApiPassengerSelection>? = null
        var cancellationReason: ApiCancellationReason? = null
        var vehicleReachedPickup: Boolean? = null
        var vehicleReachedDropoff: Boolean? = null
        var validForPassengerUntil: Instant? = null
        var rateable: Boolean? = null
        var tippable: Boolean? = null
        var cancellable: Boolean? = null
        var needsCancellationCode: Boolean? = null
        var prebooked: Boolean? = null
        var origin: ApiLocation? = null
        var destination: ApiLocation? = null
        var pickup: ApiLocation? = null
        var dropoff: ApiLocation? = null
        var vehicle: ApiVehicle? = null
        var driver: ApiDriver? = null
        var fare: ApiFare? = null
        var booking: ApiBooking? = null
        var rating: ApiRatingResponse? = null
        var paymentMethod: ApiPaymentMethod? = null
        var driverCanBeCalled: Boolean? = null
        var publicTransportUri: Uri? = null
        var createdAt: Instant? = null
        var route: ApiRideResponse.Route? = null
        var ticket: ApiRideResponse.Ticket? = null
        var tip: ApiTip? = null
        var receipts: List<ApiRideResponse.Receipt>? = null
        var supportUri: String? = null

        // beginObject throws if the next token is not an object start, so a JSON null or an array
        // in place of the whole ride fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the table index of the next key, or -1 for any key not in the
            // table.
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here at once, naming both the Kotlin
                // property and the JSON key, before any later key is read. For example, input
                // starting {"id":null, ...} stops on its first key.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> version = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                2 -> productId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId", "product_id", reader)
                3 -> state = apiBookingStateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("state", "state", reader)
                4 -> passengers = listOfApiPassengerSelectionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("passengers", "passengers", reader)
                // Optional properties take the adapter's result as it comes, so an explicit null
                // and an absent key both end as null in the response.
                5 -> cancellationReason = nullableApiCancellationReasonAdapter.fromJson(reader)
                6 -> vehicleReachedPickup = nullableBooleanAdapter.fromJson(reader)
                7 -> vehicleReachedDropoff = nullableBooleanAdapter.fromJson(reader)
                8 -> validForPassengerUntil = nullableInstantAdapter.fromJson(reader)
                9 -> rateable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rateable", "rateable", reader)
                10 -> tippable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tippable", "tippable", reader)
                11 -> cancellable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cancellable", "cancellable", reader)
                12 -> needsCancellationCode = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("needsCancellationCode", "needs_cancellation_code", reader)
                13 -> prebooked = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("prebooked", "prebooked", reader)
                14 -> origin = apiLocationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("origin", "origin", reader)
                15 -> destination = apiLocationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("destination", "destination", reader)
                16 -> pickup = nullableApiLocationAdapter.fromJson(reader)
                17 -> dropoff = nullableApiLocationAdapter.fromJson(reader)
                18 -> vehicle = nullableApiVehicleAdapter.fromJson(reader)
                19 -> driver = nullableApiDriverAdapter.fromJson(reader)
                20 -> fare = nullableApiFareAdapter.fromJson(reader)
                21 -> booking = nullableApiBookingAdapter.fromJson(reader)
                22 -> rating = nullableApiRatingResponseAdapter.fromJson(reader)
                23 -> paymentMethod = nullableApiPaymentMethodAdapter.fromJson(reader)
                // driver_can_be_called sits among optional keys in the table but is required: a
                // null or missing value throws like the other flags.
                24 -> driverCanBeCalled = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("driverCanBeCalled", "driver_can_be_called", reader)
                25 -> publicTransportUri = nullableUriAdapter.fromJson(reader)
                26 -> createdAt = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                27 -> route = nullableRouteAdapter.fromJson(reader)
                28 -> ticket = nullableTicketAdapter.fromJson(reader)
                29 -> tip = nullableApiTipAdapter.fromJson(reader)
                30 -> receipts = listOfReceiptAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("receipts", "receipts", reader)
                31 -> supportUri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run first.
                    // skipValue then discards the whole value, including nested objects and
                    // arrays, which keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required-property checks below run only after it, once
        // every key has had its chance to appear.
        reader.endObject()
        // Each required property missing from the input throws with its name, and the first
        // missing one in this list wins. For example, input lacking both id and receipts reports
        // id.
        return ApiRideResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                cancellationReason = cancellationReason,
                vehicleReachedPickup = vehicleReachedPickup,
                vehicleReachedDropoff = vehicleReachedDropoff,
                validForPassengerUntil = validForPassengerUntil,
                rateable = rateable ?: throw Util.missingProperty("rateable", "rateable", reader),
                tippable = tippable ?: throw Util.missingProperty("tippable", "tippable", reader),
                cancellable = cancellable ?: throw Util.missingProperty("cancellable", "cancellable", reader),
                needsCancellationCode = needsCancellationCode ?: throw Util.missingProperty("needsCancellationCode", "needs_cancellation_code", reader),
                prebooked = prebooked ?: throw Util.missingProperty("prebooked", "prebooked", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                pickup = pickup,
                dropoff = dropoff,
                vehicle = vehicle,
                driver = driver,
                fare = fare,
                booking = booking,
                rating = rating,
                paymentMethod = paymentMethod,
                driverCanBeCalled = driverCanBeCalled ?: throw Util.missingProperty("driverCanBeCalled", "driver_can_be_called", reader),
                publicTransportUri = publicTransportUri,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                route = route,
                ticket = ticket,
                tip = tip,
                receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
                supportUri = supportUri
        )
    }

    /**
     * Writes every property, required or not, under the same JSON names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRideResponse?) {
        // A null ride is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("state")
        apiBookingStateAdapter.toJson(writer, value_.state)
        writer.name("passengers")
        listOfApiPassengerSelectionAdapter.toJson(writer, value_.passengers)
        // Whether a null optional property appears as "key": null or is dropped together with its
        // name depends on the writer's serializeNulls setting, not on this adapter.
        writer.name("cancellation_reason")
        nullableApiCancellationReasonAdapter.toJson(writer, value_.cancellationReason)
        writer.name("vehicle_reached_pickup")
        nullableBooleanAdapter.toJson(writer, value_.vehicleReachedPickup)
        writer.name("vehicle_reached_dropoff")
        nullableBooleanAdapter.toJson(writer, value_.vehicleReachedDropoff)
        writer.name("valid_for_passenger_until")
        nullableInstantAdapter.toJson(writer, value_.validForPassengerUntil)
        writer.name("rateable")
        booleanAdapter.toJson(writer, value_.rateable)
        writer.name("tippable")
        booleanAdapter.toJson(writer, value_.tippable)
        writer.name("cancellable")
        booleanAdapter.toJson(writer, value_.cancellable)
        writer.name("needs_cancellation_code")
        booleanAdapter.toJson(writer, value_.needsCancellationCode)
        writer.name("prebooked")
        booleanAdapter.toJson(writer, value_.prebooked)
        writer.name("origin")
        apiLocationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        apiLocationAdapter.toJson(writer, value_.destination)
        writer.name("pickup")
        nullableApiLocationAdapter.toJson(writer, value_.pickup)
        writer.name("dropoff")
        nullableApiLocationAdapter.toJson(writer, value_.dropoff)
        writer.name("vehicle")
        nullableApiVehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("driver")
        nullableApiDriverAdapter.toJson(writer, value_.driver)
        writer.name("fare")
        nullableApiFareAdapter.toJson(writer, value_.fare)
        writer.name("booking")
        nullableApiBookingAdapter.toJson(writer, value_.booking)
        writer.name("rating")
        nullableApiRatingResponseAdapter.toJson(writer, value_.rating)
        writer.name("payment_method")
        nullableApiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("driver_can_be_called")
        booleanAdapter.toJson(writer, value_.driverCanBeCalled)
        writer.name("public_transport_uri")
        nullableUriAdapter.toJson(writer, value_.publicTransportUri)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("route")
        nullableRouteAdapter.toJson(writer, value_.route)
        writer.name("ticket")
        nullableTicketAdapter.toJson(writer, value_.ticket)
        writer.name("tip")
        nullableApiTipAdapter.toJson(writer, value_.tip)
        writer.name("receipts")
        listOfReceiptAdapter.toJson(writer, value_.receipts)
        writer.name("support_uri")
        nullableStringAdapter.toJson(writer, value_.supportUri)
        // Closes the object. The key order written above follows the options table, though
        // fromJson does not depend on that order.
        writer.endObject()
    }
}
