/*
 * Converts an ApiCancellationVoucher to and from a JSON object with five required keys. A nested
 * money object and two timestamps are handled by their own adapters. fromJson reads the keys in
 * any order into nullable locals, throws when a value is null and skips unknown keys. After the
 * object closes, it throws for the first required key that never appeared. toJson writes the five
 * keys in the same order as the options table.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.Instant

class ApiCancellationVoucherJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCancellationVoucher>() {
    /**
     * Index order here must match the when branches: type 0, code 1, fee_object 2, valid_until 3,
     * updated_at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "fee_object", "valid_until",
        "updated_at")
    /**
     * One String adapter is shared by type and code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "feeObject")
    /**
     * Building this adapter needs the Moshi instance to provide an adapter for Instant. The same
     * adapter serves both valid_until and updated_at.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "validUntil")

    override fun fromJson(reader: JsonReader): ApiCancellationVoucher {
        reader.beginObject()
        var type: String? = null
        var code: String? = null
        var feeObject: ApiMoney? = null
        var validUntil: Instant? = null
        var updatedAt: Instant? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // The nested object is parsed entirely by the ApiMoney adapter, and any error it
                // raises passes straight up. A null result is rejected here.
                2 -> feeObject = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feeObject",
                    "fee_object", reader)
                3 -> validUntil = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil",
                    "valid_until", reader)
                4 -> updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                    "updated_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so if both code and updated_at are missing, only code is
        // reported.
        return ApiCancellationVoucher(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            feeObject = feeObject ?: throw Util.missingProperty("feeObject", "fee_object", reader),
            validUntil = validUntil ?: throw Util.missingProperty("validUntil", "valid_until", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCancellationVoucher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("fee_object")
        // The money value is written as a nested object by the same adapter that reads it.
        apiMoneyAdapter.toJson(writer, value_.feeObject)
        writer.name("valid_until")
        instantAdapter.toJson(writer, value_.validUntil)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity 44 is 21 characters of prefix, plus 22 for the type name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiCancellationVoucher").append(')')
    }
}
