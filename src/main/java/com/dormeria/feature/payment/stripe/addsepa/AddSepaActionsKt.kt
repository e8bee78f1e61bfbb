/*
 * Builds Stripe SetupIntent confirmation params for a SEPA debit, attaching the name and email as
 * billing details to the IBAN and binding them to the given client secret. It also joins a
 * profile's first and last names.
 */
@file:JvmName("AddSepaActionsKt")

package com.dormeria.feature.payment.stripe.addsepa

import com.dormeria.plugins.userprofile.UserProfile
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

internal fun createConfirmParams(
  iban: String,
  name: String,
  email: String,
  clientSecret: String
): ConfirmSetupIntentParams {
  val sepaDebit = PaymentMethodCreateParams.SepaDebit(iban)
  val billingDetails = PaymentMethod.BillingDetails.Builder()
      .setName(name)
      .setEmail(email)
      .build()
  val params = PaymentMethodCreateParams.create(sepaDebit, billingDetails)
  return ConfirmSetupIntentParams.create(params, clientSecret)
}

internal val UserProfile.fullName: String
  get() {
    // Null parts become empty and the joined result is trimmed. A firstName "Jo" with a null
    // lastName gives "Jo " and then "Jo", and two null names give an empty string.
    return "${firstName ?: ""} ${lastName ?: ""}".trim()
  }
