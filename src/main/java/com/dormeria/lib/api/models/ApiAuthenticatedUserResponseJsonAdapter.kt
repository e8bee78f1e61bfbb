/*
 * Reads and writes ApiAuthenticatedUserResponse as a JSON object, mapping each of the seventeen
 * snake_case keys to its constructor parameter. Value adapters are fetched from Moshi once in the
 * constructor and reused. Several keys share one adapter; for example, stringAdapter serves both
 * id and phone_number. fromJson collects every value into a nullable local and checks the required
 * ones only after the whole object is read, so key order in the input does not matter. toJson
 * writes the keys in options-table order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ApiAuthenticatedUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiAuthenticatedUserResponse>() {
    /**
     * Position in this list is the index selectName returns. The when branches 0 to 16 in fromJson
     * depend on this exact order, so inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "first_name",
        "last_name",
        "registered",
        "version",
        "phone_number",
        "analytics_tracking",
        "email",
        "current_terms_accepted",
        "referring_user_set",
        "referral_code",
        "remaining_referrals",
        "allow_marketing",
        "airship_named_user_id",
        "logpay_customer_set",
        "logpay_support_details",
        "unique_customer_id",
    )
    /**
     * Shared by the required string keys id and phone_number, though it is named after id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )
    /**
     * Same String type as stringAdapter, but a null it returns is stored as is, whereas a null
     * from stringAdapter throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName",
    )
    /**
     * Looked up with the primitive boolean type; registered, current_terms_accepted,
     * referring_user_set and logpay_customer_set all go through it and are required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "registered",
    )
    /**
     * Used only for the required version key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "version",
    )
    /**
     * Looked up with the boxed Boolean class and used for the optional analytics_tracking and
     * allow_marketing keys, where a null result is kept.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "analyticsTracking",
    )
    private val emailAdapter: JsonAdapter<ApiEmail?> = moshi.adapter(
        ApiEmail::class.java,
        emptySet(),
        "email",
    )
    /**
     * Boxed Int for remaining_referrals, whose null result is kept rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "remainingReferrals",
    )
    /**
     * Null results are allowed, so a missing or null logpay_support_details key leaves the
     * property null.
     */
    private val logPaySupportDetailsAdapter: JsonAdapter<ApiAuthenticatedUserResponse.LogPaySupportDetails?> =
        moshi.adapter(
            ApiAuthenticatedUserResponse.LogPaySupportDetails::class.java,
            emptySet(),
            "logpaySupportDetails",
        )

    /**
     * Each recognised key's value replaces its local, so a duplicate key keeps only its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse {
        // Every local starts null, meaning not yet seen; the required ones are checked after
        // endObject.
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var registered: Boolean? = null
        var version: Int? = null
        var phoneNumber: String? = null
        var analyticsTracking: Boolean? = null
        var email: ApiEmail? = null
        var currentTermsAccepted: Boolean? = null
        var referringUserSet: Boolean? = null
        var referralCode: String? = null
        var remainingReferrals: Int? = null
        var allowMarketing: Boolean? = null
        var airshipNamedUserId: String? = null
        var logpayCustomerSet: Boolean? = null
        var logpaySupportDetails: ApiAuthenticatedUserResponse.LogPaySupportDetails? = null
        var uniqueCustomerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a null value fails at once with
                // unexpectedNull, naming both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // Optional keys take whatever the adapter returns, null included.
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> registered = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registered", "registered", reader)
                4 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                // The error names the Kotlin property first and the JSON key second, here
                // phoneNumber and phone_number.
                5 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "phoneNumber",
                        "phone_number",
                        reader,
                    )
                6 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
                7 -> email = emailAdapter.fromJson(reader)
                8 -> currentTermsAccepted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currentTermsAccepted",
                        "current_terms_accepted",
                        reader,
                    )
                9 -> referringUserSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "referringUserSet",
                        "referring_user_set",
                        reader,
                    )
                10 -> referralCode = nullableStringAdapter.fromJson(reader)
                11 -> remainingReferrals = nullableIntAdapter.fromJson(reader)
                12 -> allowMarketing = nullableBooleanAdapter.fromJson(reader)
                13 -> airshipNamedUserId = nullableStringAdapter.fromJson(reader)
                14 -> logpayCustomerSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "logpayCustomerSet",
                        "logpay_customer_set",
                        reader,
                    )
                15 -> logpaySupportDetails = logPaySupportDetailsAdapter.fromJson(reader)
                16 -> uniqueCustomerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so an
                    // unexpected key is ignored rather than failing the parse.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so an error for a missing key is raised
        // only after the whole object has been consumed.
        reader.endObject()
        // Checks run in argument order; for example, input with only id and version fails on
        // registered, the first required key after those two, through missingProperty.
        return ApiAuthenticatedUserResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName,
            lastName = lastName,
            registered = registered ?: throw Util.missingProperty(
                "registered",
                "registered",
                reader,
            ),
            version = version ?: throw Util.missingProperty(
                "version",
                "version",
                reader,
            ),
            phoneNumber = phoneNumber ?: throw Util.missingProperty(
                "phoneNumber",
                "phone_number",
                reader,
            ),
            analyticsTracking = analyticsTracking,
            email = email,
            currentTermsAccepted = currentTermsAccepted
                ?: throw Util.missingProperty(
                    "currentTermsAccepted",
                    "current_terms_accepted",
                    reader,
                ),
            referringUserSet = referringUserSet
                ?: throw Util.missingProperty(
                    "referringUserSet",
                    "referring_user_set",
                    reader,
                ),
            referralCode = referralCode,
            remainingReferrals = remainingReferrals,
            allowMarketing = allowMarketing,
            airshipNamedUserId = airshipNamedUserId,
            logpayCustomerSet = logpayCustomerSet
                ?: throw Util.missingProperty(
                    "logpayCustomerSet",
                    "logpay_customer_set",
                    reader,
                ),
            logpaySupportDetails = logpaySupportDetails,
            uniqueCustomerId = uniqueCustomerId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiAuthenticatedUserResponse?) {
        // The exception fires before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // fromJson matches keys by name, so output read back in this order, or any other, still
        // parses.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("registered")
        booleanAdapter.toJson(writer, value.registered)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("analytics_tracking")
        nullableBooleanAdapter.toJson(writer, value.analyticsTracking)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("current_terms_accepted")
        booleanAdapter.toJson(writer, value.currentTermsAccepted)
        writer.name("referring_user_set")
        booleanAdapter.toJson(writer, value.referringUserSet)
        writer.name("referral_code")
        nullableStringAdapter.toJson(writer, value.referralCode)
        writer.name("remaining_referrals")
        nullableIntAdapter.toJson(writer, value.remainingReferrals)
        writer.name("allow_marketing")
        nullableBooleanAdapter.toJson(writer, value.allowMarketing)
        writer.name("airship_named_user_id")
        nullableStringAdapter.toJson(writer, value.airshipNamedUserId)
        writer.name("logpay_customer_set")
        booleanAdapter.toJson(writer, value.logpayCustomerSet)
        writer.name("logpay_support_details")
        logPaySupportDetailsAdapter.toJson(writer, value.logpaySupportDetails)
        writer.name("unique_customer_id")
        nullableStringAdapter.toJson(writer, value.uniqueCustomerId)
        writer.endObject()
    }

    /**
     * Capacity 50 is exactly the length of GeneratedJsonAdapter(ApiAuthenticatedUserResponse): 21
     * characters, plus 28, plus 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse").append(')')
    }
}
