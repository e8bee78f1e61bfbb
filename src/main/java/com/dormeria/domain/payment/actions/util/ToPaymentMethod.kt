/*
 * Converts an API payment method into the domain PaymentMethod, or into null when it can't be
 * converted. The summary kind picks the branch. Cash and service credits map to fixed objects. The
 * card, SEPA and PayPal builders read each required field through getOrLog, which logs at error
 * severity when a value is missing, and they return null at the first missing field. Card and SEPA
 * methods also need a provider derived from the API method type.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PaymentServiceProvider
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import java.time.LocalDate

fun ApiPaymentMethod.toPaymentMethod(): PaymentMethod? {
    // A null summary and a null kind both land in the null branch, because the safe call yields
    // null either way.
    return when (summary?.kind) {
        null -> {
            // The isLoggable check means the message, which interpolates the whole object, is only
            // built when error logging is on.
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Can't convert payment method. Missing type: $this", null)
            }
            null
        }
        ApiPaymentMethod.Summary.Kind.CREDIT_CARD -> createCard()
        ApiPaymentMethod.Summary.Kind.SEPA_DEBIT -> createSepa()
        ApiPaymentMethod.Summary.Kind.PAYPAL -> createPaypal()
        ApiPaymentMethod.Summary.Kind.CASH -> PaymentMethod.Cash
        ApiPaymentMethod.Summary.Kind.SERVICE_CREDITS -> PaymentMethod.ServiceCredits
        ApiPaymentMethod.Summary.Kind.UNSUPPORTED -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Can't convert payment method. Unsupported type: $this", null)
            }
            null
        }
    }
}

private fun ApiPaymentMethod.createCard(): PaymentMethod.Card? {
    // Fields are checked in order and the first missing one returns null. A card without an id
    // logs once and never reads its title, provider or expiration.
    val id = getOrLog { id } ?: return null
    val title = getOrLog { summary?.title } ?: return null
    val paymentServiceProvider = getOrLog { paymentMethodType.toPaymentServiceProvider() } ?: return null
    val expirationDate = getOrLog { summary?.expiration } ?: return null

    return PaymentMethod.Card(
        id = id,
        title = title,
        paymentServiceProvider = paymentServiceProvider,
        expiration = LocalDate.parse(expirationDate)
    )
}

private fun ApiPaymentMethod.createSepa(): PaymentMethod.SepaDebit? {
    val id = getOrLog { id } ?: return null
    val title = getOrLog { summary?.title } ?: return null
    val paymentServiceProvider = getOrLog { paymentMethodType.toPaymentServiceProvider() } ?: return null

    return PaymentMethod.SepaDebit(
        id = id,
        title = title,
        paymentServiceProvider = paymentServiceProvider,
        mandateUrl = summary?.mandateUrl
    )
}

private fun ApiPaymentMethod.createPaypal(): PaymentMethod.Paypal? {
    val id = getOrLog { id } ?: return null
    val title = getOrLog { summary?.title } ?: return null

    // PayPal needs no provider, so its method type is never checked.
    return PaymentMethod.Paypal(id = id, title = title)
}

// Reads a property via block and logs an error when it is missing.
private fun <T> ApiPaymentMethod.getOrLog(block: ApiPaymentMethod.() -> T?): T? {
    val result = block(this)
    if (result == null && Logger.isLoggable(Severity.ERROR)) {
        Logger.logError(this, "Can't convert payment method. Property missing: $this", null)
    }
    return result
}

/**
 * Only STRIPE and LOGPAY yield a provider. For any other type getOrLog sees null, so a card or
 * SEPA method of type CASH converts to null.
 */
private fun ApiPaymentMethodType.toPaymentServiceProvider() = when (this) {
    ApiPaymentMethodType.STRIPE -> PaymentServiceProvider.Stripe
    ApiPaymentMethodType.LOGPAY -> PaymentServiceProvider.Logpay
    ApiPaymentMethodType.CASH,
    ApiPaymentMethodType.PSP_PROVIDED,
    ApiPaymentMethodType.PUBLIC_TRANSPORT_TICKET,
    ApiPaymentMethodType.SERVICE_CREDITS,
    ApiPaymentMethodType.UNSUPPORTED -> null
}
