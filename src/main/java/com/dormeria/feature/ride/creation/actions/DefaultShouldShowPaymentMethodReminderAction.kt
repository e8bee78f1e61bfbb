/*
 * Decides whether to remind the user to add a payment method before booking a ride. invoke first
 * awaits the payment types supported for rides, then awaits the user's payment methods. On
 * success, shouldShowReminder combines the two results. A connectivity error is logged as a
 * warning and an unknown error as an error, and both return false, so a failed load never shows
 * the reminder.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

public class DefaultShouldShowPaymentMethodReminderAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : ShouldShowPaymentMethodReminderAction {

    override suspend fun invoke(): Boolean {
        // The two lookups are awaited one after the other. An error from either Rx source is
        // thrown out of invoke rather than mapped to false.
        val allSupportedPaymentMethodTypes = getPaymentMethodTypesAction(PurchaseType.RIDE).await()
        val allPaymentMethodsResult = getPaymentMethodsAction().await()

        return when (allPaymentMethodsResult) {
            is PaymentMethodsResult.Success -> {
                shouldShowReminder(
                    allMethods = allPaymentMethodsResult.methods,
                    supportedTypes = allSupportedPaymentMethodTypes,
                )
            }

            PaymentMethodsResult.ConnectivityError -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Failed get payment methods", null)
                }
                false
            }

            is PaymentMethodsResult.UnknownError -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed get payment methods", null)
                }
                false
            }
        }
    }

    private fun shouldShowReminder(
        allMethods: List<PaymentMethod>,
        supportedTypes: Set<PaymentMethod.Type>,
    ): Boolean {
        // Only methods whose type rides accept count, both when picking a preferred method and in
        // the cash check below.
        val supportedPaymentMethods = allMethods.filter { it.type in supportedTypes }
        val preferredPaymentMethod: PaymentMethod? = findPreferredPaymentMethodAction(supportedPaymentMethods)

        val supportedPaymentMethodTypesWithoutCash = supportedTypes
            .minus(PaymentMethod.Type.CASH)

        val hasNoSelectedMethod = preferredPaymentMethod == null

        // This is true when rides accept at least one non-cash type and every usable method is
        // cash. An empty list also passes all, so a user with no usable methods counts too.
        val hasOnlyPaymentMethodsThatExcludesCash = supportedPaymentMethodTypesWithoutCash
            .isNotEmpty() &&
            supportedPaymentMethods.all { it is PaymentMethod.Cash }

        // Example: with types {CASH, CARD}, methods [Cash] and no preferred method, the result is
        // true. Adding a usable card method makes it false.
        return hasNoSelectedMethod && hasOnlyPaymentMethodsThatExcludesCash
    }
}
