/*
 * Converts ApiTipping to and from a JSON object with the keys minimum and suggestions, using
 * Moshi. Reading walks the object once and hands each known key's value to the ApiMoney or list
 * adapter taken from the Moshi instance at construction. It builds ApiTipping only if both keys
 * were present. Writing emits both keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiTippingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTipping>() {
    /**
     * The order of names here decides the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minimum", "suggestions")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(),
            "minimum")

    /**
     * A parameterized type keeps the ApiMoney element type, which List::class.java alone would
     * lose to erasure.
     */
    private val listOfApiMoneyAdapter: JsonAdapter<List<ApiMoney>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiMoney::class.java), emptySet(),
            "suggestions")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiTipping").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiTipping {
        var minimum: ApiMoney? = null
        var suggestions: List<ApiMoney>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a repeated key simply overwrites
                // the earlier value.
                0 -> minimum = apiMoneyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("minimum", "minimum", reader)
                1 -> suggestions = listOfApiMoneyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("suggestions", "suggestions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which throws missingProperty.
        return ApiTipping(
                minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
                suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTipping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("minimum")
        apiMoneyAdapter.toJson(writer, value_.minimum)
        writer.name("suggestions")
        listOfApiMoneyAdapter.toJson(writer, value_.suggestions)
        writer.endObject()
    }
}
