/*
 * Moshi adapter for ApiPurchasedCreditPackageResponse. fromJson walks the object, keeps the
 * balance, skips every other key and throws if balance is null or never appears; toJson writes a
 * single "balance" key. Reading and writing the balance itself are delegated to the ApiMoney
 * adapter obtained from Moshi at construction.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiPurchasedCreditPackageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchasedCreditPackageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val balanceAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "balance")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiPurchasedCreditPackageResponse"})"
    }

    override fun fromJson(reader: JsonReader): ApiPurchasedCreditPackageResponse {
        reader.beginObject()
        var balance: ApiMoney? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A balance key present with a null value fails here; a balance key that is absent
                // fails when the object is built below.
                0 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPurchasedCreditPackageResponse(
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasedCreditPackageResponse?) {
        // Writing null is rejected; wrapping with nullSafe() makes the adapter write a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        balanceAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
