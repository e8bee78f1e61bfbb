/*
 * Converts between JSON objects and ApiRideResponse with Moshi, mapping 36 snake_case keys to the
 * class's properties. The constructor looks up one delegate adapter per value type from the given
 * Moshi instance, and fields of the same type share it. fromJson accepts keys in any order and
 * collects them into local variables. An explicit null on a required key fails at once, while a
 * missing required key fails only after the whole object is read. toJson writes every key in one
 * fixed order, and the positions in the name table must stay in step with the branch numbers in
 * fromJson.
 */
package com.dormeria.lib.api.models

import android.net.Uri
import java.time.Instant
import ride.CancellationReason
import ride.RideState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
public class ApiRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideResponse>() {
  /**
   * The position of each name is the index that selectName returns, so "id" is 0,
   * "cancellation_reason" is 6 and "offered_solutions" is 35. Inserting or reordering a name
   * shifts every later index, so the when branches in fromJson must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id",
      "state", "version", "passengers", "options", "cancellation_reason",
      "vehicle_reached_pickup", "vehicle_reached_dropoff", "valid_for_passenger_until",
      "rateable", "ride_series_id", "tippable", "cancellable", "needs_cancellation_code",
      "cancellation_reason_translated", "prebooked", "origin", "destination", "pickup", "dropoff",
      "vehicle", "driver", "fare", "booking", "rating", "payment_method",
      "driver_can_be_called", "public_transport_uri", "created_at", "route", "ticket", "tip",
      "receipts", "support_uri", "offered_solutions")

  /**
   * This adapter is shared by id and product_id. Its type says non-null, but fromJson can still
   * yield null for a JSON null, so each caller adds its own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rideStateAdapter: JsonAdapter<RideState> = moshi.adapter(RideState::class.java,
      emptySet(), "state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val listOfPassengerSelectionAdapter: JsonAdapter<List<ApiRideResponse.PassengerSelection>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiRideResponse.PassengerSelection::class.java), emptySet(), "passengers")

  private val listOfApiOptionAdapter: JsonAdapter<List<ApiOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiOption::class.java), emptySet(),
      "options")

  /**
   * This adapter is declared nullable, so a null or absent cancellation_reason is simply kept as
   * null.
   */
  private val cancellationReasonAdapter: JsonAdapter<CancellationReason?> =
      moshi.adapter(CancellationReason::class.java, emptySet(), "cancellationReason")

  /**
   * The same Boolean adapter serves every flag: vehicle_reached_pickup, vehicle_reached_dropoff,
   * rateable, tippable, cancellable, needs_cancellation_code, prebooked and driver_can_be_called.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vehicleReachedPickup")

  /**
   * Both this adapter and createdAtAdapter handle Instant. This one is nullable and is used for
   * valid_for_passenger_until, while created_at uses a separate non-null adapter and is required.
   */
  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "validForPassengerUntil")

  /**
   * This nullable String adapter is reused for ride_series_id, cancellation_reason_translated and
   * support_uri, none of which are null-checked.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rideSeriesId")

  /**
   * Origin and destination use this adapter and are required. Pickup and dropoff use the nullable
   * adapter below and may be null.
   */
  private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java,
      emptySet(), "origin")

  private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> =
      moshi.adapter(ApiLocation::class.java, emptySet(), "pickup")

  private val apiVehicleAdapter: JsonAdapter<ApiVehicle> = moshi.adapter(ApiVehicle::class.java,
      emptySet(), "vehicle")

  private val apiDriverAdapter: JsonAdapter<ApiDriver> = moshi.adapter(ApiDriver::class.java,
      emptySet(), "driver")

  private val apiFareResponseAdapter: JsonAdapter<ApiFareResponse> =
      moshi.adapter(ApiFareResponse::class.java, emptySet(), "fare")

  private val apiBookingAdapter: JsonAdapter<ApiBooking> = moshi.adapter(ApiBooking::class.java,
      emptySet(), "booking")

  private val apiRatingResponseAdapter: JsonAdapter<ApiRatingResponse> =
      moshi.adapter(ApiRatingResponse::class.java, emptySet(), "rating")

  private val apiPaymentMethodResponseAdapter: JsonAdapter<ApiPaymentMethodResponse?> =
      moshi.adapter(ApiPaymentMethodResponse::class.java, emptySet(), "paymentMethod")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
      "publicTransportUri")

  private val createdAtAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "createdAt")

  private val routeAdapter: JsonAdapter<ApiRideResponse.Route> =
      moshi.adapter(ApiRideResponse.Route::class.java, emptySet(), "route")

  private val ticketAdapter: JsonAdapter<ApiRideResponse.Ticket> =
      moshi.adapter(ApiRideResponse.Ticket::class.java, emptySet(), "ticket")

  private val apiTipResponseAdapter: JsonAdapter<ApiTipResponse?> = moshi.adapter(ApiTipResponse::class.java,
      emptySet(), "tip")

  private val listOfReceiptAdapter: JsonAdapter<List<ApiRideResponse.Receipt>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiRideResponse.Receipt::class.java), emptySet(), "receipts")

  /**
   * Only the list itself is required. Its elements are typed nullable, so a JSON array such as
   * [null, {...}] decodes with a null entry.
   */
  private val listOfNullableApiOfferedSolutionAdapter:
      JsonAdapter<List<ApiOfferedSolution?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiOfferedSolution::class.java), emptySet(), "offeredSolutions")

  /**
   * Reads one JSON object into an ApiRideResponse in two phases. First, each recognised key is
   * decoded into its local variable, and a null on a required key throws immediately through
   * Util.unexpectedNull. Second, after the object ends, required variables that were never set
   * throw through Util.missingProperty. If a key appears twice, the later value overwrites the
   * earlier one.
   */
  override fun fromJson(reader: JsonReader): ApiRideResponse {
    var id: String? = null
    var productId: String? = null
    var state: RideState? = null
    var version: Int? = null
    var passengers: List<ApiRideResponse.PassengerSelection>? = null
    var options_: List<ApiOption>? = null
    var cancellationReason: CancellationReason? = null
    var vehicleReachedPickup: Boolean? = null
    var vehicleReachedDropoff: Boolean? = null
    var validForPassengerUntil: Instant? = null
    var rateable: Boolean? = null
    var rideSeriesId: String? = null
    var tippable: Boolean? = null
    var cancellable: Boolean? = null
    var needsCancellationCode: Boolean? = null
    var cancellationReasonTranslated: String? = null
    var prebooked: Boolean? = null
    var origin: ApiLocation? = null
    var destination: ApiLocation? = null
    var pickup: ApiLocation? = null
    var dropoff: ApiLocation? = null
    var vehicle: ApiVehicle? = null
    var driver: ApiDriver? = null
    var fare: ApiFareResponse? = null
    var booking: ApiBooking? = null
    var rating: ApiRatingResponse? = null
    var paymentMethod: ApiPaymentMethodResponse? = null
    var driverCanBeCalled: Boolean? = null
    var publicTransportUri: Uri? = null
    var createdAt: Instant? = null
    var route: ApiRideResponse.Route? = null
    var ticket: ApiRideResponse.Ticket? = null
    var tip: ApiTipResponse? = null
    var receipts: List<ApiRideResponse.Receipt>? = null
    var supportUri: String? = null
    var offeredSolutions: List<ApiOfferedSolution?>? = null
    // The reader must be positioned at the start of a JSON object. Any other token makes this call
    // throw before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against the options table and returns its index, or -1 if
      // the key is not in the table.
      when (reader.selectName(options)) {
        // Required key: an explicit null throws here, naming both the property and the JSON key,
        // rather than waiting until construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        2 -> state = rideStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        3 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        4 -> passengers = listOfPassengerSelectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("passengers", "passengers", reader)
        5 -> options_ = listOfApiOptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
        // Optional key: whatever the adapter returns, including null, is stored without any check.
        6 -> cancellationReason = cancellationReasonAdapter.fromJson(reader)
        7 -> vehicleReachedPickup = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleReachedPickup", "vehicle_reached_pickup", reader)
        8 -> vehicleReachedDropoff = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleReachedDropoff", "vehicle_reached_dropoff", reader)
        9 -> validForPassengerUntil = instantAdapter.fromJson(reader)
        10 -> rateable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateable",
            "rateable", reader)
        11 -> rideSeriesId = nullableStringAdapter.fromJson(reader)
        12 -> tippable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tippable",
            "tippable", reader)
        13 -> cancellable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "cancellable", "cancellable", reader)
        14 -> needsCancellationCode = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("needsCancellationCode", "needs_cancellation_code", reader)
        15 -> cancellationReasonTranslated = nullableStringAdapter.fromJson(reader)
        16 -> prebooked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prebooked",
            "prebooked", reader)
        17 -> origin = apiLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
            "origin", reader)
        18 -> destination = apiLocationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destination", "destination", reader)
        19 -> pickup = nullableApiLocationAdapter.fromJson(reader)
        20 -> dropoff = nullableApiLocationAdapter.fromJson(reader)
        // Vehicle, driver, fare, booking, rating, route, ticket and tip are assigned without a
        // null check, even though their adapters are typed non-null. Whatever is decoded, or null
        // if the key is absent, is passed on to the constructor unchanged.
        21 -> vehicle = apiVehicleAdapter.fromJson(reader)
        22 -> driver = apiDriverAdapter.fromJson(reader)
        23 -> fare = apiFareResponseAdapter.fromJson(reader)
        24 -> booking = apiBookingAdapter.fromJson(reader)
        25 -> rating = apiRatingResponseAdapter.fromJson(reader)
        26 -> paymentMethod = apiPaymentMethodResponseAdapter.fromJson(reader)
        27 -> driverCanBeCalled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("driverCanBeCalled", "driver_can_be_called", reader)
        28 -> publicTransportUri = nullableUriAdapter.fromJson(reader)
        // Created_at is the only Instant that is required. A null here throws, unlike
        // valid_for_passenger_until at index 9.
        29 -> createdAt = createdAtAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        30 -> route = routeAdapter.fromJson(reader)
        31 -> ticket = ticketAdapter.fromJson(reader)
        32 -> tip = apiTipResponseAdapter.fromJson(reader)
        33 -> receipts = listOfReceiptAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receipts", "receipts", reader)
        34 -> supportUri = nullableStringAdapter.fromJson(reader)
        // A null for the whole list throws here, but null elements inside the list are accepted.
        35 -> offeredSolutions = listOfNullableApiOfferedSolutionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("offeredSolutions", "offered_solutions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value, including any nested object or array, are
          // consumed. This keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required-field checks run. Because of that, the
    // missing-property errors below report a path taken after the whole object has been read.
    reader.endObject()
    // The required checks are evaluated in argument order, so only the first absent required key
    // is reported. For example, if both id and origin are missing, the error names id. Optional
    // properties follow the required ones and keep null when their keys were absent.
    return ApiRideResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
        options_ = options_ ?: throw Util.missingProperty("options_", "options", reader),
        vehicleReachedPickup = vehicleReachedPickup ?:
            throw Util.missingProperty("vehicleReachedPickup", "vehicle_reached_pickup", reader),
        vehicleReachedDropoff = vehicleReachedDropoff ?:
            throw Util.missingProperty("vehicleReachedDropoff", "vehicle_reached_dropoff",
            reader),
        rateable = rateable ?: throw Util.missingProperty("rateable", "rateable", reader),
        tippable = tippable ?: throw Util.missingProperty("tippable", "tippable", reader),
        cancellable = cancellable ?: throw Util.missingProperty("cancellable", "cancellable",
            reader),
        needsCancellationCode = needsCancellationCode ?:
            throw Util.missingProperty("needsCancellationCode", "needs_cancellation_code",
            reader),
        prebooked = prebooked ?: throw Util.missingProperty("prebooked", "prebooked", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        driverCanBeCalled = driverCanBeCalled ?:
            throw Util.missingProperty("driverCanBeCalled", "driver_can_be_called", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
        offeredSolutions = offeredSolutions ?:
            throw Util.missingProperty("offeredSolutions", "offered_solutions", reader),
        cancellationReason = cancellationReason,
        validForPassengerUntil = validForPassengerUntil,
        rideSeriesId = rideSeriesId,
        cancellationReasonTranslated = cancellationReasonTranslated,
        pickup = pickup,
        dropoff = dropoff,
        vehicle = vehicle,
        driver = driver,
        fare = fare,
        booking = booking,
        rating = rating,
        paymentMethod = paymentMethod,
        publicTransportUri = publicTransportUri,
        route = route,
        ticket = ticket,
        tip = tip,
        supportUri = supportUri
    )
  }

  /**
   * A null value is rejected outright, so callers that need to write null must use the nullSafe
   * wrapper that the message names.
   */
  override fun toJson(writer: JsonWriter, value_: ApiRideResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the 36 keys is written, in the same order as the options table. Nullable
    // properties are handed to their adapters unchanged, so no key is dropped here.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("state")
    rideStateAdapter.toJson(writer, value_.state)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("passengers")
    listOfPassengerSelectionAdapter.toJson(writer, value_.passengers)
    writer.name("options")
    listOfApiOptionAdapter.toJson(writer, value_.options_)
    writer.name("cancellation_reason")
    cancellationReasonAdapter.toJson(writer, value_.cancellationReason)
    writer.name("vehicle_reached_pickup")
    booleanAdapter.toJson(writer, value_.vehicleReachedPickup)
    writer.name("vehicle_reached_dropoff")
    booleanAdapter.toJson(writer, value_.vehicleReachedDropoff)
    writer.name("valid_for_passenger_until")
    instantAdapter.toJson(writer, value_.validForPassengerUntil)
    writer.name("rateable")
    booleanAdapter.toJson(writer, value_.rateable)
    writer.name("ride_series_id")
    nullableStringAdapter.toJson(writer, value_.rideSeriesId)
    writer.name("tippable")
    booleanAdapter.toJson(writer, value_.tippable)
    writer.name("cancellable")
    booleanAdapter.toJson(writer, value_.cancellable)
    writer.name("needs_cancellation_code")
    booleanAdapter.toJson(writer, value_.needsCancellationCode)
    writer.name("cancellation_reason_translated")
    nullableStringAdapter.toJson(writer, value_.cancellationReasonTranslated)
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
    apiVehicleAdapter.toJson(writer, value_.vehicle)
    writer.name("driver")
    apiDriverAdapter.toJson(writer, value_.driver)
    writer.name("fare")
    apiFareResponseAdapter.toJson(writer, value_.fare)
    writer.name("booking")
    apiBookingAdapter.toJson(writer, value_.booking)
    writer.name("rating")
    apiRatingResponseAdapter.toJson(writer, value_.rating)
    writer.name("payment_method")
    apiPaymentMethodResponseAdapter.toJson(writer, value_.paymentMethod)
    writer.name("driver_can_be_called")
    booleanAdapter.toJson(writer, value_.driverCanBeCalled)
    writer.name("public_transport_uri")
    nullableUriAdapter.toJson(writer, value_.publicTransportUri)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("route")
    routeAdapter.toJson(writer, value_.route)
    writer.name("ticket")
    ticketAdapter.toJson(writer, value_.ticket)
    writer.name("tip")
    apiTipResponseAdapter.toJson(writer, value_.tip)
    writer.name("receipts")
    listOfReceiptAdapter.toJson(writer, value_.receipts)
    writer.name("support_uri")
    nullableStringAdapter.toJson(writer, value_.supportUri)
    writer.name("offered_solutions")
    listOfNullableApiOfferedSolutionAdapter.toJson(writer, value_.offeredSolutions)
    writer.endObject()
  }

  /**
   * The capacity of 37 matches the exact length of the result: "GeneratedJsonAdapter(" is 21
   * characters, "ApiRideResponse" is 15, and ")" is 1, for 21 + 15 + 1 = 37.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse").append(')')
    }
}
