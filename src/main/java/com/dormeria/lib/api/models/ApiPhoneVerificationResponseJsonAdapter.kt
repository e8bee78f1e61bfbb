/*
 * Reads and writes ApiPhoneVerificationResponse, passing the nested captcha and client_challenge
 * objects to the adapters Moshi resolves for those types. The phone number must be present and
 * non-null. Both nested objects may be absent or null and then stay null. Keys may arrive in any
 * order, unknown keys are skipped, and on output all three keys are written in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPhoneVerificationResponse>() {
    /**
     * Indices 0 to 2 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("phone_number", "captcha", "client_challenge")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    /**
     * Resolved from the passed Moshi instance by class, so how a captcha object is read, and which
     * of its fields are required, is decided by that adapter, not here.
     */
    private val captchaAdapter: JsonAdapter<ApiPhoneVerificationResponse.Captcha?> =
        moshi.adapter(
            ApiPhoneVerificationResponse.Captcha::class.java,
            emptySet(),
            "captcha",
        )
    private val clientChallengeAdapter:
        JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge?> =
        moshi.adapter(
            ApiPhoneVerificationResponse.ClientChallenge::class.java,
            emptySet(),
            "clientChallenge",
        )

    override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse {
        reader.beginObject()
        var phoneNumber: String? = null
        var captcha: ApiPhoneVerificationResponse.Captcha? = null
        var clientChallenge: ApiPhoneVerificationResponse.ClientChallenge? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both name and value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null phone_number fails immediately, while a missing one fails only after
                    // the loop.
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "phoneNumber",
                            "phone_number",
                            reader,
                        )
                }
                1 -> {
                    // Whatever the nested adapter returns, null included, is stored without a
                    // check; errors inside the nested object come from that adapter.
                    captcha = captchaAdapter.fromJson(reader)
                }
                2 -> {
                    clientChallenge = clientChallengeAdapter.fromJson(reader)
                }
            }
        }
        // Closing the object first means the required check runs only once all keys have been
        // read; {"captcha":null} reads through, then throws for phone_number.
        reader.endObject()
        return ApiPhoneVerificationResponse(
            phoneNumber = phoneNumber ?: throw Util.missingProperty(
                "phoneNumber",
                "phone_number",
                reader,
            ),
            captcha = captcha,
            clientChallenge = clientChallenge,
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiPhoneVerificationResponse?) {
        // Writing a null response throws; wrap this adapter with nullSafe() if null must be
        // written.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, response.phoneNumber)
        // Both nested keys are written even when their value is null; what appears then is up to
        // the delegate adapter and the writer's null settings.
        writer.name("captcha")
        captchaAdapter.toJson(writer, response.captcha)
        writer.name("client_challenge")
        clientChallengeAdapter.toJson(writer, response.clientChallenge)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is the exact length: 21 for the prefix, 28 for the class name, 1 for ')'.
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("ApiPhoneVerificationResponse")
            append(')')
        }
    }
}
