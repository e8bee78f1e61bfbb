/*
 * Converts a payment method summary between JSON and ApiPaymentMethod.Summary. kind and title are
 * required, while expiration and mandate_url are optional. fromJson matches each key to its index
 * in options and skips keys it does not know. It rejects an explicit null for a required field as
 * it reads it, and a missing required field after the object closes. toJson writes the four keys
 * in the same order as options.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethod_SummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethod.Summary>() {
    /**
     * The when branches in fromJson depend on this order: index 0 is kind, 1 is title, 2 is
     * expiration and 3 is mandate_url. Reordering the names without the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "title", "expiration", "mandate_url")

    private val kindAdapter: JsonAdapter<ApiPaymentMethod.Summary.Kind> = moshi.adapter(ApiPaymentMethod.Summary.Kind::class.java, emptySet(),
            "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Shared by expiration and mandate_url. expiration stays a raw string with no date parsing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "expiration")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethod.Summary").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethod.Summary {
        var kind: ApiPaymentMethod.Summary.Kind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kind = kindAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("kind", "kind", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                2 -> expiration = nullableStringAdapter.fromJson(reader)
                3 -> mandateUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in argument order, so if both kind and title are missing the
        // error names kind.
        return ApiPaymentMethod.Summary(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                expiration = expiration,
                mandateUrl = mandateUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethod.Summary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.name("mandate_url")
        nullableStringAdapter.toJson(writer, value_.mandateUrl)
        writer.endObject()
    }
}
