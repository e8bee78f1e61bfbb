/*
 * Converts ride-series JSON objects to ApiRideSeriesResponse and back, mapping snake_case keys
 * onto Kotlin properties. fromJson walks the object key by key, matches each name against a fixed
 * option table and passes the value to a delegate adapter fetched from the Moshi instance at
 * construction. Values wait in local variables until the object closes; then the required ones are
 * checked and all are handed to the constructor. toJson emits the eight keys in one fixed order
 * through the same delegates.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant
import java.time.LocalDate

class ApiRideSeriesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideSeriesResponse>() {

    /**
     * Each key's position is the index that selectName returns and that the when in fromJson
     * tests, so adding, removing or reordering a key means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "created_at",
        "updated_at",
        "base_ride_id",
        "additional_dates",
        "processing_finished_at",
        "rides",
        "results",
    )

    /**
     * Serves both id and base_ride_id, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for created_at and processing_finished_at, the two Instant fields allowed to stay null.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet(), "createdAt")

    /**
     * Used for updated_at only; fromJson rejects a null result from it.
     */
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "updatedAt")

    private val localDateListAdapter: JsonAdapter<List<LocalDate>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalDate::class.java), emptySet(), "additionalDates")

    private val rideListAdapter: JsonAdapter<List<ApiRideResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java), emptySet(), "rides")

    private val resultListAdapter: JsonAdapter<List<ApiRideSeriesResponse.Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideSeriesResponse.Result::class.java), emptySet(), "results")

    /**
     * A required key fails in one of two ways: an explicit JSON null throws unexpectedNull inside
     * the loop, while an absent key throws missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): ApiRideSeriesResponse {
        // Null here means not yet seen; a key repeated in the input overwrites the earlier value,
        // so the last occurrence wins.
        var id: String? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var baseRideId: String? = null
        var additionalDates: List<LocalDate>? = null
        var processingFinishedAt: Instant? = null
        var rides: List<ApiRideResponse>? = null
        var results: List<ApiRideSeriesResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so a nested object or
                    // array under an unlisted key is skipped whole and the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> createdAt = nullableInstantAdapter.fromJson(reader)
                2 -> updatedAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                3 -> baseRideId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("baseRideId", "base_ride_id", reader)
                4 -> additionalDates = localDateListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("additionalDates", "additional_dates", reader)
                5 -> processingFinishedAt = nullableInstantAdapter.fromJson(reader)
                6 -> rides = rideListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rides", "rides", reader)
                7 -> results = resultListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)
            }
        }
        reader.endObject()
        // An absent created_at or processing_finished_at passes through as null; every other field
        // must have been read by now.
        return ApiRideSeriesResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt,
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            baseRideId = baseRideId ?: throw Util.missingProperty("baseRideId", "base_ride_id", reader),
            additionalDates = additionalDates ?: throw Util.missingProperty("additionalDates", "additional_dates", reader),
            processingFinishedAt = processingFinishedAt,
            rides = rides ?: throw Util.missingProperty("rides", "rides", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideSeriesResponse?) {
        // Null input throws instead of writing JSON null, so callers that need nulls wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written every time, the nullable ones included, leaving the delegate
        // adapters to decide how a null createdAt or processingFinishedAt is rendered.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        nullableInstantAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("base_ride_id")
        stringAdapter.toJson(writer, value_.baseRideId)
        writer.name("additional_dates")
        localDateListAdapter.toJson(writer, value_.additionalDates)
        writer.name("processing_finished_at")
        nullableInstantAdapter.toJson(writer, value_.processingFinishedAt)
        writer.name("rides")
        rideListAdapter.toJson(writer, value_.rides)
        writer.name("results")
        resultListAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideSeriesResponse)"
    }
}
