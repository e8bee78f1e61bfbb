/*
 * Maps an ApiTip to and from a JSON object whose one key, amount_object, holds a nested money
 * object. Parsing and writing that nested value go through an ApiMoney adapter obtained from
 * Moshi. fromJson skips other keys and builds the tip only once the object has closed.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiTipJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTip>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount_object")

    /**
     * The nested money object is handled entirely by this adapter, so its format is defined
     * wherever ApiMoney is mapped.
     */
    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTip)"

    override fun fromJson(reader: JsonReader): ApiTip {
        return reader.run {
            beginObject()
            var amount: ApiMoney? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null for amount_object throws rather than leaving amount unset.
                    0 ->
                        amount = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount_object", reader)
                    -1 -> {
                        // Unknown keys and their values, including nested objects, are skipped
                        // whole.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // If amount_object is absent, amount is still null here and missingProperty throws.
            ApiTip(amount = amount ?: throw Util.missingProperty("amount", "amount_object", reader))
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiTip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("amount_object")
            apiMoneyAdapter.toJson(this, value_.amount)
            endObject()
        }
    }
}
