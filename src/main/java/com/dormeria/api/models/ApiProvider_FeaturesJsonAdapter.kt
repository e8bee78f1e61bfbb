/*
 * Reads and writes the Moshi JSON form of ApiProvider.Features: twelve required booleans plus two
 * optional nested objects. fromJson matches each key by its position in options and fills one
 * local nullable variable per property. It skips unknown keys and, only once the object has
 * closed, checks that every required boolean was seen before building the Features. toJson writes
 * the same fourteen keys in the same order, handing the nested objects to their own adapters.
 * Those adapters, and the shared Boolean adapter, are obtained once from the Moshi passed to the
 * constructor and reused by every call.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Silences the MagicNumber check that the numeric when branches in fromJson would otherwise
 * trigger, since each number there is a position in options.
 */
@Suppress("MagicNumber")
class ApiProvider_FeaturesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the zero-based position of
     * a matched key, so "promo_codes" yields 4 and lands in branch 4. Inserting or reordering a
     * key shifts every later index, and the when branches must be changed to match.
     */
    private val options = JsonReader.Options.of(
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
        "failed_payment_handling",
        "newsletter",
        "supports_receipts",
        "supports_apply_for_non_purchasable_discounts",
    )

    /**
     * One Boolean adapter, built once, serves all twelve flag properties for both reading and
     * writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "paymentEnabled")

    /**
     * The target type is nullable and fromJson applies no null check to this property, so input
     * without a "referrals" key leaves it null instead of failing.
     */
    private val referralsAdapter: JsonAdapter<ApiProvider.Features.Referrals?> = moshi.adapter(
        ApiProvider.Features.Referrals::class.java, emptySet(), "referrals",
    )

    /**
     * Handled like referrals: optional, with no null or missing-key check in fromJson.
     */
    private val minimumAgeConfirmationAdapter: JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation?> =
        moshi.adapter(
            ApiProvider.Features.MinimumAgeConfirmation::class.java, emptySet(), "minimumAgeConfirmation",
        )

    /**
     * Gives the adapter a readable name that includes its target type, for logs and error
     * messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiProvider.Features"})"
    }

    /**
     * Each property starts as null so that, after the loop, null means the key never appeared. A
     * repeated key simply overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ApiProvider.Features {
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
        var failedPaymentHandling: Boolean? = null
        var newsletterEnabled: Boolean? = null
        var receiptsEnabled: Boolean? = null
        var supportsApplyForConcessionaryFare: Boolean? = null

        // beginObject requires the next token to be a JSON object. The loop then consumes its
        // name/value pairs one at a time until hasNext reports the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for any other key, and
            // in that case leaves the name unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result for a required flag is rejected at once with unexpectedNull,
                    // which names both the Kotlin property and the JSON key; the same pattern
                    // repeats for every boolean branch.
                    paymentEnabled = booleanAdapter.fromJson(reader)
                    if (paymentEnabled == null) {
                        throw Util.unexpectedNull(
                            "paymentEnabled", "payment", reader,
                        )
                    }
                }

                1 -> {
                    serviceCreditsEnabled = booleanAdapter.fromJson(reader)
                    if (serviceCreditsEnabled == null) {
                        throw Util.unexpectedNull(
                            "serviceCreditsEnabled", "service_credits", reader,
                        )
                    }
                }

                2 -> {
                    concessionaryFaresEnabled = booleanAdapter.fromJson(reader)
                    if (concessionaryFaresEnabled == null) {
                        throw Util.unexpectedNull(
                            "concessionaryFaresEnabled", "non_purchasable_personal_discounts", reader,
                        )
                    }
                }

                3 -> {
                    personalDiscountsEnabled = booleanAdapter.fromJson(reader)
                    if (personalDiscountsEnabled == null) {
                        throw Util.unexpectedNull(
                            "personalDiscountsEnabled",
                            "purchasable_personal_discounts",
                            reader,
                        )
                    }
                }

                4 -> {
                    promoCodesEnabled = booleanAdapter.fromJson(reader)
                    if (promoCodesEnabled == null) {
                        throw Util.unexpectedNull(
                            "promoCodesEnabled", "promo_codes", reader,
                        )
                    }
                }

                5 -> {
                    analyticsTracking = booleanAdapter.fromJson(reader)
                    if (analyticsTracking == null) {
                        throw Util.unexpectedNull(
                            "analyticsTracking", "analytics_tracking", reader,
                        )
                    }
                }

                6 -> {
                    userEmailRequired = booleanAdapter.fromJson(reader)
                    if (userEmailRequired == null) {
                        throw Util.unexpectedNull(
                            "userEmailRequired", "user_email_required", reader,
                        )
                    }
                }

                7 -> {
                    marketingAutomation = booleanAdapter.fromJson(reader)
                    if (marketingAutomation == null) {
                        throw Util.unexpectedNull(
                            "marketingAutomation", "marketing_automation", reader,
                        )
                    }
                }

                // The two nested objects get no null check: whatever their adapters return is kept
                // as is, and this is what makes them optional in the built Features.
                8 -> referrals = referralsAdapter.fromJson(reader)

                9 -> minimumAgeConfirmation = minimumAgeConfirmationAdapter.fromJson(reader)

                10 -> {
                    failedPaymentHandling = booleanAdapter.fromJson(reader)
                    if (failedPaymentHandling == null) {
                        throw Util.unexpectedNull(
                            "failedPaymentHandling", "failed_payment_handling", reader,
                        )
                    }
                }

                11 -> {
                    newsletterEnabled = booleanAdapter.fromJson(reader)
                    if (newsletterEnabled == null) {
                        throw Util.unexpectedNull(
                            "newsletterEnabled", "newsletter", reader,
                        )
                    }
                }

                12 -> {
                    receiptsEnabled = booleanAdapter.fromJson(reader)
                    if (receiptsEnabled == null) {
                        throw Util.unexpectedNull(
                            "receiptsEnabled", "supports_receipts", reader,
                        )
                    }
                }

                13 -> {
                    supportsApplyForConcessionaryFare = booleanAdapter.fromJson(reader)
                    if (supportsApplyForConcessionaryFare == null) {
                        throw Util.unexpectedNull(
                            "supportsApplyForConcessionaryFare",
                            "supports_apply_for_non_purchasable_discounts",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // For an unknown key the name is still pending, so skipName must come before
                    // skipValue. skipValue then discards the whole value, including nested objects
                    // or arrays, which keeps the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. The required-key checks below run only after it,
        // so an object whose last key is unknown still reaches them.
        reader.endObject()
        // Required flags are checked in this fixed order, and the first missing one throws. For
        // input {"payment": true}, this check passes and the next one, for service_credits, fails
        // through missingProperty with both names.
        if (paymentEnabled == null) {
            throw Util.missingProperty("paymentEnabled", "payment", reader)
        }
        if (serviceCreditsEnabled == null) {
            throw Util.missingProperty("serviceCreditsEnabled", "service_credits", reader)
        }
        if (concessionaryFaresEnabled == null) {
            throw Util.missingProperty(
                "concessionaryFaresEnabled",
                "non_purchasable_personal_discounts",
                reader,
            )
        }
        if (personalDiscountsEnabled == null) {
            throw Util.missingProperty(
                "personalDiscountsEnabled",
                "purchasable_personal_discounts",
                reader,
            )
        }
        if (promoCodesEnabled == null) {
            throw Util.missingProperty("promoCodesEnabled", "promo_codes", reader)
        }
        if (analyticsTracking == null) {
            throw Util.missingProperty("analyticsTracking", "analytics_tracking", reader)
        }
        if (userEmailRequired == null) {
            throw Util.missingProperty("userEmailRequired", "user_email_required", reader)
        }
        if (marketingAutomation == null) {
            throw Util.missingProperty("marketingAutomation", "marketing_automation", reader)
        }
        if (failedPaymentHandling == null) {
            throw Util.missingProperty("failedPaymentHandling", "failed_payment_handling", reader)
        }
        if (newsletterEnabled == null) {
            throw Util.missingProperty("newsletterEnabled", "newsletter", reader)
        }
        if (receiptsEnabled == null) {
            throw Util.missingProperty("receiptsEnabled", "supports_receipts", reader)
        }
        if (supportsApplyForConcessionaryFare == null) {
            throw Util.missingProperty(
                "supportsApplyForConcessionaryFare",
                "supports_apply_for_non_purchasable_discounts",
                reader,
            )
        }
        // By this point all twelve flags are smart-cast to non-null Boolean; referrals and
        // minimumAgeConfirmation may still be null.
        return ApiProvider.Features(
            paymentEnabled = paymentEnabled,
            serviceCreditsEnabled = serviceCreditsEnabled,
            concessionaryFaresEnabled = concessionaryFaresEnabled,
            personalDiscountsEnabled = personalDiscountsEnabled,
            promoCodesEnabled = promoCodesEnabled,
            analyticsTracking = analyticsTracking,
            userEmailRequired = userEmailRequired,
            marketingAutomation = marketingAutomation,
            failedPaymentHandling = failedPaymentHandling,
            newsletterEnabled = newsletterEnabled,
            receiptsEnabled = receiptsEnabled,
            supportsApplyForConcessionaryFare = supportsApplyForConcessionaryFare,
            referrals = referrals,
            minimumAgeConfirmation = minimumAgeConfirmation,
        )
    }

    /**
     * Writes one JSON object with all fourteen keys in the same order as options, each boolean
     * through the shared booleanAdapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApiProvider.Features?,
    ) {
        // This adapter only ever writes an object. Emitting JSON null for a null Features is left
        // to a nullSafe() wrapper around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // The two nested keys are written even when their value is null; what appears after the
        // name then depends on referralsAdapter and minimumAgeConfirmationAdapter.
        writer.name("referrals")
        referralsAdapter.toJson(writer, value_.referrals)
        writer.name("minimum_age_confirmation")
        minimumAgeConfirmationAdapter.toJson(writer, value_.minimumAgeConfirmation)
        writer.name("failed_payment_handling")
        booleanAdapter.toJson(writer, value_.failedPaymentHandling)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, value_.newsletterEnabled)
        writer.name("supports_receipts")
        booleanAdapter.toJson(writer, value_.receiptsEnabled)
        writer.name("supports_apply_for_non_purchasable_discounts")
        booleanAdapter.toJson(writer, value_.supportsApplyForConcessionaryFare)
        writer.endObject()
    }
}
