/*
 * Converts ApiCancellationVoucherResponse to and from a JSON object with the keys type, code, fee,
 * valid_until and updated_at, all of them required. fromJson collects each value into a nullable
 * local while scanning the object and builds the response only after endObject, so the keys may
 * arrive in any order. The String, ApiMoney and Instant adapters are looked up once in the
 * constructor and shared by both directions, and both timestamp keys go through the same Instant
 * adapter. toJson writes the five keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiCancellationVoucherResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationVoucherResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order, and adding a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "fee", "valid_until", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The JSON key fee maps to the property feeObject, and the error calls below name the property
     * feeObject next to the key fee.
     */
    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "feeObject")

    /**
     * The Moshi passed in must be able to supply an Instant adapter; the lookup runs here, so a
     * missing one makes construction of this adapter fail rather than the first parse.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "validUntil")

    override fun fromJson(reader: JsonReader): ApiCancellationVoucherResponse {
        var type: String? = null
        var code: String? = null
        var fee: ApiMoney? = null
        var validUntil: Instant? = null
        var updatedAt: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once with a JsonDataException naming
                    // both the property and the JSON key, while a repeated key simply overwrites
                    // the earlier value.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }

                2 -> {
                    fee = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "feeObject",
                        "fee",
                        reader,
                    )
                }

                3 -> {
                    validUntil = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validUntil",
                        "valid_until",
                        reader,
                    )
                }

                4 -> {
                    updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updated_at",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields in
                    // the object do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and the matching missingProperty throws;
        // the arguments are checked in order, so an object with only type and code fails on fee
        // first.
        return ApiCancellationVoucherResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            feeObject = fee ?: throw Util.missingProperty("feeObject", "fee", reader),
            validUntil = validUntil ?: throw Util.missingProperty("validUntil", "valid_until", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, apiCancellationVoucherResponse: ApiCancellationVoucherResponse?) {
        if (apiCancellationVoucherResponse == null) {
            // Null is refused here, so a nullable field of this type needs the adapter wrapped
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, apiCancellationVoucherResponse.type)

        writer.name("code")
        stringAdapter.toJson(writer, apiCancellationVoucherResponse.code)

        writer.name("fee")
        apiMoneyAdapter.toJson(writer, apiCancellationVoucherResponse.feeObject)

        writer.name("valid_until")
        instantAdapter.toJson(writer, apiCancellationVoucherResponse.validUntil)

        writer.name("updated_at")
        instantAdapter.toJson(writer, apiCancellationVoucherResponse.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiCancellationVoucherResponse)"
    }
}
