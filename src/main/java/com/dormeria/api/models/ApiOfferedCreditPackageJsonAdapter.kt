/*
 * Converts ApiOfferedCreditPackage to and from a JSON object whose two money amounts sit under
 * "cost_object" and "value_object". Both keys go through one ApiMoney adapter, taken from Moshi
 * when the adapter is built. fromJson fills locals as keys arrive in any order and skips unknown
 * keys, then builds the package, throwing if either amount is null or absent. toJson writes both
 * keys in a fixed order and rejects a null package.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ApiOfferedCreditPackage].
 */
public class ApiOfferedCreditPackageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferedCreditPackage>() {
    /**
     * The position in this list is the index selectName returns, so 0 is matched as cost and 1 as
     * value in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost_object", "value_object")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "cost")

    override fun fromJson(reader: JsonReader): ApiOfferedCreditPackage {
        var cost: ApiMoney? = null
        var value_: ApiMoney? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cost = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost_object", reader)
                }
                1 -> {
                    value_ = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value_object", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is consumed; if both keys are missing,
        // cost is the one reported.
        return ApiOfferedCreditPackage(
            cost = cost ?: throw Util.missingProperty("cost", "cost_object", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value_object", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiOfferedCreditPackage?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost_object")
        apiMoneyAdapter.toJson(writer, value_.cost)
        writer.name("value_object")
        apiMoneyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ApiOfferedCreditPackage").append(')') }
}
