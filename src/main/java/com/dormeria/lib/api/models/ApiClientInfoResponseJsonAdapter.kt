/*
 * Converts ApiClientInfoResponse to and from a JSON object whose first four keys, the
 * distribution, terms of service, privacy policy and imprint URLs, are required and whose last
 * five, the help URL and the support contact fields, may be absent or null. Two adapters split the
 * work: stringAdapter handles the required keys, with a null or absent value throwing, while
 * optionalStringAdapter lets null through unchanged. fromJson gathers values into locals in any
 * key order and builds the response after endObject; toJson writes all nine keys in the order of
 * the options list.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientInfoResponse>() {
    /**
     * Each name's position is the index selectName returns, so 0 to 3 are the required keys and 4
     * to 8 the optional ones; this list and the when branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "distribution_url",
        "terms_of_service_url",
        "privacy_policy_url",
        "imprint_url",
        "help_url",
        "support_email",
        "support_website_url",
        "support_phone_number",
        "sms_support_number",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "distributionUrl")

    /**
     * The same String lookup as stringAdapter, but the declared nullable type lets a null read
     * from it be stored as is.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "helpUrl")

    override fun fromJson(reader: JsonReader): ApiClientInfoResponse {
        var distributionUrl: String? = null
        var termsOfServiceUrl: String? = null
        var privacyPolicyUrl: String? = null
        var imprintUrl: String? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var supportPhoneNumber: String? = null
        var smsSupportNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    distributionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distributionUrl",
                        "distribution_url",
                        reader,
                    )
                }

                1 -> {
                    termsOfServiceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "termsOfServiceUrl",
                        "terms_of_service_url",
                        reader,
                    )
                }

                2 -> {
                    privacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacyPolicyUrl",
                        "privacy_policy_url",
                        reader,
                    )
                }

                3 -> {
                    imprintUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imprintUrl",
                        "imprint_url",
                        reader,
                    )
                }

                4 -> {
                    // There is no null check here: a JSON null, like an absent key, leaves helpUrl
                    // null, and the same holds for the four fields after it.
                    helpUrl = optionalStringAdapter.fromJson(reader)
                }

                5 -> {
                    supportEmail = optionalStringAdapter.fromJson(reader)
                }

                6 -> {
                    supportWebsiteUrl = optionalStringAdapter.fromJson(reader)
                }

                7 -> {
                    supportPhoneNumber = optionalStringAdapter.fromJson(reader)
                }

                8 -> {
                    smsSupportNumber = optionalStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object lacking both
        // distribution_url and imprint_url reports distribution_url.
        return ApiClientInfoResponse(
            distributionUrl = distributionUrl ?: throw Util.missingProperty(
                "distributionUrl",
                "distribution_url",
                reader,
            ),
            termsOfServiceUrl = termsOfServiceUrl ?: throw Util.missingProperty(
                "termsOfServiceUrl",
                "terms_of_service_url",
                reader,
            ),
            privacyPolicyUrl = privacyPolicyUrl ?: throw Util.missingProperty(
                "privacyPolicyUrl",
                "privacy_policy_url",
                reader,
            ),
            imprintUrl = imprintUrl ?: throw Util.missingProperty("imprintUrl", "imprint_url", reader),
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            supportPhoneNumber = supportPhoneNumber,
            smsSupportNumber = smsSupportNumber,
        )
    }

    override fun toJson(writer: JsonWriter, apiClientInfoResponse: ApiClientInfoResponse?) {
        if (apiClientInfoResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("distribution_url")
        stringAdapter.toJson(writer, apiClientInfoResponse.distributionUrl)

        writer.name("terms_of_service_url")
        stringAdapter.toJson(writer, apiClientInfoResponse.termsOfServiceUrl)

        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, apiClientInfoResponse.privacyPolicyUrl)

        writer.name("imprint_url")
        stringAdapter.toJson(writer, apiClientInfoResponse.imprintUrl)

        writer.name("help_url")
        // For a null optional value the writer is handed null, and a JsonWriter with
        // serializeNulls off, which is its default, leaves that key out of the output entirely.
        optionalStringAdapter.toJson(writer, apiClientInfoResponse.helpUrl)

        writer.name("support_email")
        optionalStringAdapter.toJson(writer, apiClientInfoResponse.supportEmail)

        writer.name("support_website_url")
        optionalStringAdapter.toJson(writer, apiClientInfoResponse.supportWebsiteUrl)

        writer.name("support_phone_number")
        optionalStringAdapter.toJson(writer, apiClientInfoResponse.supportPhoneNumber)

        writer.name("sms_support_number")
        optionalStringAdapter.toJson(writer, apiClientInfoResponse.smsSupportNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiClientInfoResponse)"
    }
}
