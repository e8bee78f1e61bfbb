/*
 * Converts an ApiProvider to and from a JSON object with Moshi, mapping snake_case keys such as
 * psp and ride_payment_method_types onto the model's properties. The key table and the delegate
 * adapters are built once per Moshi instance. fromJson walks the object key by key, keeps each
 * value in a local, and builds the model only after the closing brace; toJson writes every key
 * back in a fixed order. Eight properties are required and throw when null or absent, while the
 * other seven accept null and absence alike. The index order of the key table is shared with the
 * when branches in fromJson, so the two must change together.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import types.LogPayPaymentMethodType
import types.RidePaymentMethodType
import types.StripePaymentMethodType

public class ApiProviderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider>() {
    /**
     * selectName returns a key's position in this list, so adding, removing or reordering an entry
     * shifts every index the when in fromJson relies on; other_url is 14 only because fourteen
     * keys come before it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "psp",
        "ride_payment_method_types",
        "ticketing_payment_method_types",
        "service_credit_payment_method_types",
        "personal_discount_payment_method_types",
        "tip_payment_method_types",
        "stripe_payment_method_types",
        "logpay_payment_method_types",
        "service_credit_options",
        "stripe_account_id",
        "features",
        "avatar",
        "avatar_darkmode",
        "other_url",
    )

    /**
     * Used for name; a JSON null comes back from this adapter as null and is rejected by the elvis
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val paymentServiceProviderAdapter: JsonAdapter<ApiProvider.PaymentServiceProvider> =
        moshi.adapter(ApiProvider.PaymentServiceProvider::class.java, emptySet(), "paymentServiceProvider")

    /**
     * One adapter serves all five keys that hold Set<RidePaymentMethodType>: ride, ticketing,
     * service credit, personal discount and tip.
     */
    private val setOfRidePaymentMethodTypeAdapter: JsonAdapter<Set<RidePaymentMethodType>> =
        moshi.adapter(
            Types.newParameterizedType(
                Set::class.java,
                RidePaymentMethodType::class.java,
            ),
            emptySet(),
            "ridePaymentMethodTypes",
        )

    /**
     * Typed nullable because stripe_payment_method_types may be null or missing, and either case
     * reaches the model as null.
     */
    private val nullableSetOfStripePaymentMethodTypeAdapter: JsonAdapter<Set<StripePaymentMethodType>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Set::class.java,
                StripePaymentMethodType::class.java,
            ),
            emptySet(),
            "stripeTypes",
        )

    private val nullableSetOfLogPayPaymentMethodTypeAdapter: JsonAdapter<Set<LogPayPaymentMethodType>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Set::class.java,
                LogPayPaymentMethodType::class.java,
            ),
            emptySet(),
            "logPayTypes",
        )

    private val nullableCreditOptionsAdapter: JsonAdapter<ApiProvider.CreditOptions?> =
        moshi.adapter(ApiProvider.CreditOptions::class.java, emptySet(), "creditOptions")

    /**
     * Shared by stripe_account_id and other_url, which both read and write as a String or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stripeAccountId")

    private val featuresAdapter: JsonAdapter<ApiProvider.Features> =
        moshi.adapter(ApiProvider.Features::class.java, emptySet(), "features")

    /**
     * Shared by avatar and avatar_darkmode.
     */
    private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
        moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

    override fun fromJson(reader: JsonReader): ApiProvider {
        // Every property starts as null, so after the loop null means the key never appeared; for
        // required keys an explicit JSON null cannot leave null here, because it throws at once.
        var name: String? = null
        var paymentServiceProvider: ApiProvider.PaymentServiceProvider? = null
        var ridePaymentMethodTypes: Set<RidePaymentMethodType>? = null
        var ticketingPaymentMethodTypes: Set<RidePaymentMethodType>? = null
        var serviceCreditPaymentMethodTypes: Set<RidePaymentMethodType>? = null
        var personalDiscountPaymentMethodTypes: Set<RidePaymentMethodType>? = null
        var tipPaymentMethodTypes: Set<RidePaymentMethodType>? = null
        var stripeTypes: Set<StripePaymentMethodType>? = null
        var logPayTypes: Set<LogPayPaymentMethodType>? = null
        var creditOptions: ApiProvider.CreditOptions? = null
        var stripeAccountId: String? = null
        var features: ApiProvider.Features? = null
        var avatar: ApiAvatar? = null
        var avatarDarkMode: ApiAvatar? = null
        var otherUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch simply reassigns
            // its local.
            when (reader.selectName(options)) {
                // unexpectedNull covers a key that is present with a null value and names the
                // property, the JSON key and the reader's path; for example {"name": null} fails
                // here and not at the missingProperty check below.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                1 -> paymentServiceProvider = paymentServiceProviderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentServiceProvider",
                        "psp",
                        reader,
                    )

                2 -> ridePaymentMethodTypes = setOfRidePaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ridePaymentMethodTypes",
                        "ride_payment_method_types",
                        reader,
                    )

                3 -> ticketingPaymentMethodTypes = setOfRidePaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ticketingPaymentMethodTypes",
                        "ticketing_payment_method_types",
                        reader,
                    )

                4 -> serviceCreditPaymentMethodTypes = setOfRidePaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "serviceCreditPaymentMethodTypes",
                        "service_credit_payment_method_types",
                        reader,
                    )

                5 -> personalDiscountPaymentMethodTypes = setOfRidePaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "personalDiscountPaymentMethodTypes",
                        "personal_discount_payment_method_types",
                        reader,
                    )

                6 -> tipPaymentMethodTypes = setOfRidePaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tipPaymentMethodTypes",
                        "tip_payment_method_types",
                        reader,
                    )

                // Optional keys take whatever the adapter returns, so an explicit null and an
                // absent key end up the same.
                7 -> stripeTypes = nullableSetOfStripePaymentMethodTypeAdapter.fromJson(reader)

                8 -> logPayTypes = nullableSetOfLogPayPaymentMethodTypeAdapter.fromJson(reader)

                9 -> creditOptions = nullableCreditOptionsAdapter.fromJson(reader)

                10 -> stripeAccountId = nullableStringAdapter.fromJson(reader)

                11 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features",
                    "features",
                    reader,
                )

                12 -> avatar = nullableApiAvatarAdapter.fromJson(reader)

                13 -> avatarDarkMode = nullableApiAvatarAdapter.fromJson(reader)

                14 -> otherUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // unknown keys are ignored and never rejected.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before required fields are checked, so missing-property
        // errors come only after the whole object has been read.
        reader.endObject()

        // Arguments are positional, so their order must match the ApiProvider constructor;
        // missingProperty reports a required key that never appeared in the object.
        return ApiProvider(
            name ?: throw Util.missingProperty("name", "name", reader),
            paymentServiceProvider ?: throw Util.missingProperty("paymentServiceProvider", "psp", reader),
            ridePaymentMethodTypes ?: throw Util.missingProperty(
                "ridePaymentMethodTypes",
                "ride_payment_method_types",
                reader,
            ),
            ticketingPaymentMethodTypes ?: throw Util.missingProperty(
                "ticketingPaymentMethodTypes",
                "ticketing_payment_method_types",
                reader,
            ),
            serviceCreditPaymentMethodTypes ?: throw Util.missingProperty(
                "serviceCreditPaymentMethodTypes",
                "service_credit_payment_method_types",
                reader,
            ),
            personalDiscountPaymentMethodTypes ?: throw Util.missingProperty(
                "personalDiscountPaymentMethodTypes",
                "personal_discount_payment_method_types",
                reader,
            ),
            tipPaymentMethodTypes ?: throw Util.missingProperty(
                "tipPaymentMethodTypes",
                "tip_payment_method_types",
                reader,
            ),
            stripeTypes,
            logPayTypes,
            creditOptions,
            stripeAccountId,
            features ?: throw Util.missingProperty("features", "features", reader),
            avatar,
            avatarDarkMode,
            otherUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProvider?) {
        // A null model is rejected here; a caller that needs null output wraps this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including optional ones that hold null; whether those nulls reach
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("psp")
        paymentServiceProviderAdapter.toJson(writer, value_.paymentServiceProvider)
        writer.name("ride_payment_method_types")
        setOfRidePaymentMethodTypeAdapter.toJson(writer, value_.ridePaymentMethodTypes)
        writer.name("ticketing_payment_method_types")
        setOfRidePaymentMethodTypeAdapter.toJson(writer, value_.ticketingPaymentMethodTypes)
        writer.name("service_credit_payment_method_types")
        setOfRidePaymentMethodTypeAdapter.toJson(writer, value_.serviceCreditPaymentMethodTypes)
        writer.name("personal_discount_payment_method_types")
        setOfRidePaymentMethodTypeAdapter.toJson(writer, value_.personalDiscountPaymentMethodTypes)
        writer.name("tip_payment_method_types")
        setOfRidePaymentMethodTypeAdapter.toJson(writer, value_.tipPaymentMethodTypes)
        writer.name("stripe_payment_method_types")
        nullableSetOfStripePaymentMethodTypeAdapter.toJson(writer, value_.stripeTypes)
        writer.name("logpay_payment_method_types")
        nullableSetOfLogPayPaymentMethodTypeAdapter.toJson(writer, value_.logPayTypes)
        writer.name("service_credit_options")
        nullableCreditOptionsAdapter.toJson(writer, value_.creditOptions)
        writer.name("stripe_account_id")
        nullableStringAdapter.toJson(writer, value_.stripeAccountId)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("avatar")
        nullableApiAvatarAdapter.toJson(writer, value_.avatar)
        writer.name("avatar_darkmode")
        nullableApiAvatarAdapter.toJson(writer, value_.avatarDarkMode)
        writer.name("other_url")
        nullableStringAdapter.toJson(writer, value_.otherUrl)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * ApiProvider and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ApiProvider")
        append(')')
    }
}
