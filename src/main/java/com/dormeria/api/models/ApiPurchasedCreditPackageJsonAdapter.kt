/*
 * Converts a purchased credit package, whose only field is its balance, between JSON and
 * ApiPurchasedCreditPackage. The balance travels under balance_object and is read and written
 * through the ApiMoney adapter. It is required, so a null value fails during reading and a missing
 * key fails once the object is closed.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPurchasedCreditPackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchasedCreditPackage>() {
    /**
     * Only one name is known, so selectName yields 0 for balance_object and -1 for every other
     * key, which is then skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance_object")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(),
            "balance")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiPurchasedCreditPackage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPurchasedCreditPackage {
        var balance: ApiMoney? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> balance = apiMoneyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("balance", "balance_object", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves balance null and throws missingProperty for balance_object.
        return ApiPurchasedCreditPackage(
                balance = balance ?: throw Util.missingProperty("balance", "balance_object", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasedCreditPackage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("balance_object")
        apiMoneyAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
