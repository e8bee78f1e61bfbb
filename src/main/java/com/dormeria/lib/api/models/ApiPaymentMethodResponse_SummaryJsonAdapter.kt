/*
 * Reads and writes ApiPaymentMethodResponse.Summary as a JSON object with the keys kind, title,
 * expiration and mandate_url. kind and title must be present and non-null. expiration and
 * mandate_url may be absent or null, and both go through one shared nullable string adapter.
 * fromJson accepts keys in any order and checks the required ones only after the object closes,
 * while toJson always emits all four keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodResponse_SummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodResponse.Summary>() {

    /**
     * Indices 0 to 3 follow this name order and select the when branches below, so reordering the
     * names without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "title",
        "expiration",
        "mandate_url"
    )

    private val summaryKindAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary.SummaryKind> = moshi.adapter(
        ApiPaymentMethodResponse.Summary.SummaryKind::class.java, emptySet(), "kind"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "expiration"
    )

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse.Summary {
        var kind: ApiPaymentMethodResponse.Summary.SummaryKind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A kind or title that is present but null throws here at once; a kind or
                    // title that is absent throws after the loop.
                    kind = summaryKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "kind",
                        "kind",
                        reader
                    )
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }

                2 -> {
                    // With no null check, a JSON null and a missing key both leave expiration
                    // null.
                    expiration = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    mandateUrl = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"title":"x"} fails on the missing kind, because kind is checked before title.
        return ApiPaymentMethodResponse.Summary(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            expiration = expiration,
            mandateUrl = mandateUrl
        )
    }

    override fun toJson(writer: JsonWriter, summary: ApiPaymentMethodResponse.Summary?) {
        if (summary == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        summaryKindAdapter.toJson(writer, summary.kind)
        writer.name("title")
        stringAdapter.toJson(writer, summary.title)
        writer.name("expiration")
        // A null expiration or mandateUrl is written as JSON null, and the writer drops that key
        // unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, summary.expiration)
        writer.name("mandate_url")
        nullableStringAdapter.toJson(writer, summary.mandateUrl)
        writer.endObject()
    }

    /**
     * 54 equals 21 for the prefix, plus 32 for the class name, plus 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse.Summary").append(')')
    }
}
