/*
 * Describes a provider's payment setup and feature flags as read from JSON with Moshi, where each
 * @Json name gives the wire key for a Kotlin property. Non-null properties must be present in the
 * JSON and nullable ones may be absent, as ApiProviderJsonAdapter enforces. The nested
 * PaymentServiceProvider enum, CreditOptions and Features types are parsed as parts of the same
 * object. Two extension properties derive values from a parsed provider without storing them.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProvider(
  val name: String,
  @Json(name = "psp") val paymentServiceProvider: PaymentServiceProvider,
  @Json(name = "ride_payment_method_types") val ridePaymentMethodTypes: Set<ApiPaymentMethodType>,
  @Json(name = "service_credit_payment_method_types")
  val serviceCreditPaymentMethodTypes: Set<ApiPaymentMethodType>,
  @Json(name = "personal_discount_payment_method_types")
  val personalDiscountPaymentMethodTypes: Set<ApiPaymentMethodType>,
  @Json(name = "tip_payment_method_types") val tipPaymentMethodTypes: Set<ApiPaymentMethodType>,
  @Json(name = "stripe_payment_method_types") val stripeTypes: Set<ApiStripeType>?,
  @Json(name = "logpay_payment_method_types") val logPayTypes: Set<ApiLogPayType>?,
  @Json(name = "service_credit_options") val creditOptions: CreditOptions?,
  @Json(name = "stripe_account_id") val stripeAccountId: String?,
  val features: Features,
  val avatar: ApiAvatar?
) {

  /** Unknown providers are read as [NONE]. */
  @FallbackEnum(name = "NONE")
  enum class PaymentServiceProvider {
    @Json(name = "logpay")
    LOGPAY,

    @Json(name = "stripe")
    STRIPE,

    @Json(name = "none")
    NONE
  }

  @JsonClass(generateAdapter = true)
  data class CreditOptions(
    val packages: List<ApiOfferedCreditPackage>
  )

  /**
   * Kotlin nullability here decides which keys may be null or absent, and only referrals and
   * minimumAgeConfirmation are nullable.
   */
  @JsonClass(generateAdapter = true)
  data class Features(
    @Json(name = "payment") val paymentEnabled: Boolean,
    @Json(name = "service_credits") val serviceCreditsEnabled: Boolean,
    @Json(name = "non_purchasable_personal_discounts") val concessionaryFaresEnabled: Boolean,
    @Json(name = "purchasable_personal_discounts") val personalDiscountsEnabled: Boolean,
    @Json(name = "promo_codes") val promoCodesEnabled: Boolean,
    @Json(name = "analytics_tracking") val analyticsTracking: Boolean,
    @Json(name = "user_email_required") val userEmailRequired: Boolean,
    @Json(name = "marketing_automation") val marketingAutomation: Boolean,
    val referrals: Referrals?,
    @Json(name = "minimum_age_confirmation") val minimumAgeConfirmation: MinimumAgeConfirmation?,
    @Json(name = "failed_payment_handling") val failedPaymentHandling: Boolean,
    @Json(name = "newsletter") val newsletterEnabled: Boolean,
    @Json(name = "supports_receipts") val receiptsEnabled: Boolean,
    @Json(name = "supports_apply_for_non_purchasable_discounts")
    val supportsApplyForConcessionaryFare: Boolean
  ) {
    @JsonClass(generateAdapter = true)
    data class Referrals(
      val description: String
    )

    @JsonClass(generateAdapter = true)
    data class MinimumAgeConfirmation(
      @Json(name = "minimum_age") val minimumAge: Int
    )
  }
}

/**
 * True as soon as any of these four flags is set; for example, only receiptsEnabled true gives
 * true, while all four false gives false no matter what paymentEnabled or the other flags say.
 */
@Suppress("BooleanPropertyNaming")
val ApiProvider.Features.permissionCenterEnabled: Boolean
  get() = analyticsTracking ||
      marketingAutomation ||
      newsletterEnabled ||
      receiptsEnabled

/**
 * Set union of the four method-type sets, so a type listed in several of them appears once: {A,
 * B}, {B}, {} and {C} give {A, B, C}. The Stripe and LogPay type sets are not part of it.
 */
val ApiProvider.allPaymentMethodTypes: Set<ApiPaymentMethodType>
  get() = ridePaymentMethodTypes + serviceCreditPaymentMethodTypes +
      personalDiscountPaymentMethodTypes + tipPaymentMethodTypes
