/*
 * Converts ApiUserFlags to and from a JSON object with Moshi. Reading matches each key against a
 * fixed list of four names and stores the value in a local variable. Unknown keys are skipped, and
 * the object is built only after the closing brace. Writing emits the four keys in one fixed order
 * through two shared value adapters.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MagicNumber", "DEPRECATION")
class ApiUserFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUserFlags>() {

    /**
     * selectName returns a name's position in this list, so the when branches 0 to 3 must keep
     * this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version", "terms_accepted", "minimum_age_confirmed", "analytics_tracking"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "version")
    /**
     * The boxed Boolean type lets a JSON null come back as null, and this one adapter serves all
     * three flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "termsAccepted")

    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ApiUserFlags")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ApiUserFlags {
        // Version starts as null so that a key never seen can be told apart from one that was
        // read; this is checked after endObject.
        var version: Int? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var analyticsTracking: Boolean? = null
        reader.beginObject()
        // If a key appears twice, the later value wins, since each branch simply overwrites its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = intAdapter.fromJson(reader)
                    // An explicit null for version fails here, reported as an unexpected null
                    // rather than a missing property.
                    if (version == null) throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
                2 -> minimumAgeConfirmed = nullableBooleanAdapter.fromJson(reader)
                3 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are both skipped so the reader moves on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUserFlags(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            termsAccepted = termsAccepted,
            minimumAgeConfirmed = minimumAgeConfirmed,
            analyticsTracking = analyticsTracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUserFlags?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("terms_accepted")
        nullableBooleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("minimum_age_confirmed")
        nullableBooleanAdapter.toJson(writer, value_.minimumAgeConfirmed)
        writer.name("analytics_tracking")
        nullableBooleanAdapter.toJson(writer, value_.analyticsTracking)
        writer.endObject()
    }
}
