/*
 * Converts between the JSON object of provider feature flags and ApiProvider.Features for Moshi.
 * fromJson walks the object once, matching each key against a fixed options table and keeping its
 * value in a local nullable slot. It builds Features only after the object is closed, so missing
 * keys are found at the end. Twelve boolean keys share one Boolean adapter, while referrals and
 * minimum_age_confirmation go to adapters Moshi resolves for their own types. toJson writes all
 * fourteen keys back in the same fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_FeaturesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features>() {
    /**
     * The position of each entry here is the index selectName returns, and the when branches in
     * fromJson are keyed by it: promo_codes is entry 4, so it lands in branch 4. Reordering,
     * inserting or removing an entry without renumbering those branches would store values in the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment",
        "service_credits",
        "non_purchasable_personal_discounts",
        "purchasable_personal_discounts",
        "promo_codes",
        "analytics_tracking",
        "user_email_required",
        "marketing_automation",
        "referrals",
        "minimum_age_confirmation",
        "newsletter",
        "receipts",
        "apply_for_non_purchasable_personal_discounts",
        "tickets",
    )
    /**
     * This one adapter serves all twelve boolean keys; the paymentEnabled name is only the label
     * Moshi reports if the lookup fails, and it does not tie the adapter to that property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "paymentEnabled")
    private val referralsAdapter: JsonAdapter<ApiProvider.Features.Referrals> = moshi.adapter(ApiProvider.Features.Referrals::class.java, emptySet(), "referrals")
    /**
     * Its type is nullable because this value is optional in the result: an absent key leaves the
     * property null instead of failing the parse.
     */
    private val minimumAgeConfirmationAdapter: JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation?> =
        moshi.adapter(
            ApiProvider.Features.MinimumAgeConfirmation::class.java,
            emptySet(),
            "minimumAgeConfirmation",
        )

    /**
     * The reader must be positioned at the object's opening brace. If a key appears twice, it is
     * read again and the later value wins. An exception from a nested adapter propagates
     * unchanged.
     */
    override fun fromJson(reader: JsonReader): ApiProvider.Features {
        reader.beginObject()

        // Every slot starts as null, so after the loop null means the key never appeared; twelve
        // slots are then required, while referrals and minimumAgeConfirmation may stay null.
        var paymentEnabled: Boolean? = null
        var serviceCreditsEnabled: Boolean? = null
        var concessionaryFaresEnabled: Boolean? = null
        var personalDiscountsEnabled: Boolean? = null
        var promoCodesEnabled: Boolean? = null
        var analyticsTracking: Boolean? = null
        var userEmailRequired: Boolean? = null
        var marketingAutomation: Boolean? = null
        var referrals: ApiProvider.Features.Referrals? = null
        var minimumAgeConfirmation: ApiProvider.Features.MinimumAgeConfirmation? = null
        var newsletterEnabled: Boolean? = null
        var receiptsEnabled: Boolean? = null
        var supportsApplyForConcessionaryFare: Boolean? = null
        var ticketsEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value; extra keys in the payload are tolerated this way.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required boolean fails at once through
                    // unexpectedNull, naming both the property and the JSON key. An absent key is
                    // a separate case, reported only after the loop.
                    paymentEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentEnabled", "payment", reader)
                }
                1 -> {
                    serviceCreditsEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceCreditsEnabled", "service_credits", reader)
                }
                2 -> {
                    // The key non_purchasable_personal_discounts fills concessionaryFaresEnabled;
                    // key and property names also differ in branches 3 and 12, so the option
                    // strings, not the property names, must match the payload.
                    concessionaryFaresEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("concessionaryFaresEnabled", "non_purchasable_personal_discounts", reader)
                }
                3 -> {
                    personalDiscountsEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalDiscountsEnabled", "purchasable_personal_discounts", reader)
                }
                4 -> {
                    promoCodesEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promoCodesEnabled", "promo_codes", reader)
                }
                5 -> {
                    analyticsTracking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsTracking", "analytics_tracking", reader)
                }
                6 -> {
                    userEmailRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userEmailRequired", "user_email_required", reader)
                }
                7 -> {
                    marketingAutomation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketingAutomation", "marketing_automation", reader)
                }
                8 -> {
                    // Unlike the boolean branches, this branch does no null check, so whatever
                    // referralsAdapter returns is kept, null included.
                    referrals = referralsAdapter.fromJson(reader)
                }
                9 -> {
                    minimumAgeConfirmation = minimumAgeConfirmationAdapter.fromJson(reader)
                }
                10 -> {
                    newsletterEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newsletterEnabled", "newsletter", reader)
                }
                11 -> {
                    receiptsEnabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "receiptsEnabled",
                                "receipts",
                                reader,
                            )
                }
                12 -> {
                    supportsApplyForConcessionaryFare =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "supportsApplyForConcessionaryFare",
                                "apply_for_non_purchasable_personal_discounts",
                                reader,
                            )
                }
                13 -> {
                    ticketsEnabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ticketsEnabled",
                                "tickets",
                                reader,
                            )
                }
            }
        }
        // The object is closed before the result is built, so the reader has consumed it fully
        // even when missingProperty is then thrown.
        reader.endObject()

        // Required values are checked in argument order, so only the first missing one is
        // reported: a payload lacking both payment and tickets fails naming payment.
        return ApiProvider.Features(
            paymentEnabled = paymentEnabled ?: throw Util.missingProperty("paymentEnabled", "payment", reader),
            serviceCreditsEnabled = serviceCreditsEnabled ?: throw Util.missingProperty(
                "serviceCreditsEnabled",
                "service_credits",
                reader,
            ),
            concessionaryFaresEnabled = concessionaryFaresEnabled
                ?: throw Util.missingProperty(
                    "concessionaryFaresEnabled",
                    "non_purchasable_personal_discounts",
                    reader,
                ),
            personalDiscountsEnabled = personalDiscountsEnabled
                ?: throw Util.missingProperty(
                    "personalDiscountsEnabled",
                    "purchasable_personal_discounts",
                    reader,
                ),
            promoCodesEnabled = promoCodesEnabled ?: throw Util.missingProperty(
                "promoCodesEnabled",
                "promo_codes",
                reader,
            ),
            analyticsTracking = analyticsTracking
                ?: throw Util.missingProperty("analyticsTracking", "analytics_tracking", reader),
            userEmailRequired = userEmailRequired
                ?: throw Util.missingProperty("userEmailRequired", "user_email_required", reader),
            marketingAutomation = marketingAutomation
                ?: throw Util.missingProperty("marketingAutomation", "marketing_automation", reader),
            referrals = referrals,
            minimumAgeConfirmation = minimumAgeConfirmation,
            newsletterEnabled = newsletterEnabled
                ?: throw Util.missingProperty("newsletterEnabled", "newsletter", reader),
            receiptsEnabled = receiptsEnabled
                ?: throw Util.missingProperty("receiptsEnabled", "receipts", reader),
            supportsApplyForConcessionaryFare = supportsApplyForConcessionaryFare
                ?: throw Util.missingProperty(
                    "supportsApplyForConcessionaryFare",
                    "apply_for_non_purchasable_personal_discounts",
                    reader,
                ),
            ticketsEnabled = ticketsEnabled
                ?: throw Util.missingProperty("ticketsEnabled", "tickets", reader),
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null; callers that need nulls wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiProvider.Features?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the same order as the options table, so output from this method
        // carries all twelve keys that fromJson requires.
        writer.beginObject()
        writer.name("payment")
        booleanAdapter.toJson(writer, value_.paymentEnabled)
        writer.name("service_credits")
        booleanAdapter.toJson(writer, value_.serviceCreditsEnabled)
        writer.name("non_purchasable_personal_discounts")
        booleanAdapter.toJson(writer, value_.concessionaryFaresEnabled)
        writer.name("purchasable_personal_discounts")
        booleanAdapter.toJson(writer, value_.personalDiscountsEnabled)
        writer.name("promo_codes")
        booleanAdapter.toJson(writer, value_.promoCodesEnabled)
        writer.name("analytics_tracking")
        booleanAdapter.toJson(writer, value_.analyticsTracking)
        writer.name("user_email_required")
        booleanAdapter.toJson(writer, value_.userEmailRequired)
        writer.name("marketing_automation")
        booleanAdapter.toJson(writer, value_.marketingAutomation)
        // This key is written even when its value is null; how a null is emitted is up to the
        // delegated adapter.
        writer.name("referrals")
        referralsAdapter.toJson(writer, value_.referrals)
        writer.name("minimum_age_confirmation")
        minimumAgeConfirmationAdapter.toJson(writer, value_.minimumAgeConfirmation)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, value_.newsletterEnabled)
        writer.name("receipts")
        booleanAdapter.toJson(writer, value_.receiptsEnabled)
        writer.name("apply_for_non_purchasable_personal_discounts")
        booleanAdapter.toJson(writer, value_.supportsApplyForConcessionaryFare)
        writer.name("tickets")
        booleanAdapter.toJson(writer, value_.ticketsEnabled)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 20 for
     * ApiProvider.Features and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiProvider.Features")
            .append(')')
    }
}
