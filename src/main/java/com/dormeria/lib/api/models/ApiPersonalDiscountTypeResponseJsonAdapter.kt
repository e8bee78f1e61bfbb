/*
 * Converts a discount-type response between JSON and ApiPersonalDiscountTypeResponse, mapping
 * snake_case keys to the model's properties. Reading gathers each known key into a local nullable
 * variable, in whatever order the keys arrive, and builds the model only after the whole object is
 * consumed. Four fields, id, title, description and price, must be present and non-null. The other
 * four, the validity mode, the default duration and both fixed dates, may be absent or null.
 * Writing emits all eight keys in one fixed order through the same delegate adapters.
 */
package com.dormeria.lib.api.models

import java.time.LocalDate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountTypeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPersonalDiscountTypeResponse>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * match this order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "description",
        "price",
        "time_validity_mode",
        "default_duration",
        "fixed_start_date",
        "fixed_end_date",
    )
    /**
     * One String adapter serves id, title and description; the last argument only labels the
     * lookup with the first field it serves.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val moneyAdapter: JsonAdapter<ApiMoney> =
        moshi.adapter(ApiMoney::class.java, emptySet(), "price")
    private val timeValidityModeAdapter:
        JsonAdapter<ApiPersonalDiscountTypeResponse.TimeValidityMode> =
        moshi.adapter(
            ApiPersonalDiscountTypeResponse.TimeValidityMode::class.java,
            emptySet(),
            "timeValidityMode",
        )
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null leaves defaultDuration
     * null instead of failing as a primitive int read would.
     */
    private val defaultDurationAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultDuration")
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "fixedStartDate")

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountTypeResponse {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var price: ApiMoney? = null
        var timeValidityMode: ApiPersonalDiscountTypeResponse.TimeValidityMode? = null
        var defaultDuration: Int? = null
        var fixedStartDate: LocalDate? = null
        var fixedEndDate: LocalDate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName has not consumed the name, so both name and value must be
                    // skipped; unknown keys are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails at once with a JsonDataException; a
                    // repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                }
                3 -> {
                    price = moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )
                }
                // Optional fields store the delegate's result as is, null included.
                4 -> {
                    timeValidityMode = timeValidityModeAdapter.fromJson(reader)
                }
                5 -> {
                    defaultDuration = defaultDurationAdapter.fromJson(reader)
                }
                6 -> {
                    fixedStartDate = localDateAdapter.fromJson(reader)
                }
                7 -> {
                    fixedEndDate = localDateAdapter.fromJson(reader)
                }
            }
        }
        // The object is closed before the required checks, so
        // {"id":"a","title":"b","description":"c"} is read through and only then fails on the
        // missing price.
        reader.endObject()
        return ApiPersonalDiscountTypeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            timeValidityMode = timeValidityMode,
            defaultDuration = defaultDuration,
            fixedStartDate = fixedStartDate,
            fixedEndDate = fixedEndDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPersonalDiscountTypeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("price")
        moneyAdapter.toJson(writer, value.price)
        // Optional keys are written even when null; whether a null appears in the output is up to
        // the delegate adapter and the writer's settings.
        writer.name("time_validity_mode")
        timeValidityModeAdapter.toJson(writer, value.timeValidityMode)
        writer.name("default_duration")
        defaultDurationAdapter.toJson(writer, value.defaultDuration)
        writer.name("fixed_start_date")
        localDateAdapter.toJson(writer, value.fixedStartDate)
        writer.name("fixed_end_date")
        localDateAdapter.toJson(writer, value.fixedEndDate)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 is the exact result length: 21 for "GeneratedJsonAdapter(", 31 for the class
        // name, 1 for ')'.
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("ApiPersonalDiscountTypeResponse")
            append(')')
        }
    }
}
