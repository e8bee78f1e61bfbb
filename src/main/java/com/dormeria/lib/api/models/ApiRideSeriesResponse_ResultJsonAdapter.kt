/*
 * Reads and writes the per-date Result entries nested inside a ride-series response. fromJson
 * matches each key against a seven-name option table, decodes its value with one of four delegate
 * adapters fetched from Moshi, keeps the values in locals and builds the Result only after the
 * object closes; toJson writes the seven keys back in table order. Only processed and ride_date
 * are required; the other five fields default to null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class ApiRideSeriesResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideSeriesResponse.Result>() {

    /**
     * Index order must match the when branches in fromJson, from processed at 0 to
     * booking_error_code at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "processed",
        "ride_date",
        "ride_id",
        "ride_create_success",
        "ride_create_error_code",
        "booking_success",
        "booking_error_code",
    )

    /**
     * Boolean::class.java is the primitive boolean type, whereas nullableBooleanAdapter asks for
     * the boxed type via javaObjectType so the success flags can hold null.
     */
    private val processedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "processed")

    private val rideDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "rideDate")

    /**
     * Also handles ride_create_error_code and booking_error_code, which are nullable strings like
     * ride_id.
     */
    private val rideIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rideId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rideCreateSuccess")

    /**
     * For example, an object with only processed, ride_date and booking_success set to false
     * yields bookingSuccess false, with rideId, rideCreateSuccess and both error codes null;
     * leaving out ride_date throws missingProperty instead.
     */
    override fun fromJson(reader: JsonReader): ApiRideSeriesResponse.Result {
        var processed: Boolean? = null
        var rideDate: LocalDate? = null
        var rideId: String? = null
        var rideCreateSuccess: Boolean? = null
        var rideCreateErrorCode: String? = null
        var bookingSuccess: Boolean? = null
        var bookingErrorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their whole value, so later fields
                    // still line up.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> processed = processedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("processed", "processed", reader)
                1 -> rideDate = rideDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideDate", "ride_date", reader)
                // An explicit JSON null and an absent key end the same way here, with the local
                // left null.
                2 -> rideId = rideIdAdapter.fromJson(reader)
                3 -> rideCreateSuccess = nullableBooleanAdapter.fromJson(reader)
                4 -> rideCreateErrorCode = rideIdAdapter.fromJson(reader)
                5 -> bookingSuccess = nullableBooleanAdapter.fromJson(reader)
                6 -> bookingErrorCode = rideIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApiRideSeriesResponse.Result(
            processed = processed ?: throw Util.missingProperty("processed", "processed", reader),
            rideDate = rideDate ?: throw Util.missingProperty("rideDate", "ride_date", reader),
            rideId = rideId,
            rideCreateSuccess = rideCreateSuccess,
            rideCreateErrorCode = rideCreateErrorCode,
            bookingSuccess = bookingSuccess,
            bookingErrorCode = bookingErrorCode,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideSeriesResponse.Result?) {
        // Throws on a null Result rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("processed")
        processedAdapter.toJson(writer, value_.processed)
        writer.name("ride_date")
        rideDateAdapter.toJson(writer, value_.rideDate)
        writer.name("ride_id")
        rideIdAdapter.toJson(writer, value_.rideId)
        writer.name("ride_create_success")
        nullableBooleanAdapter.toJson(writer, value_.rideCreateSuccess)
        writer.name("ride_create_error_code")
        rideIdAdapter.toJson(writer, value_.rideCreateErrorCode)
        writer.name("booking_success")
        nullableBooleanAdapter.toJson(writer, value_.bookingSuccess)
        writer.name("booking_error_code")
        rideIdAdapter.toJson(writer, value_.bookingErrorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideSeriesResponse.Result)"
    }
}
