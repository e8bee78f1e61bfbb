/*
 * Gathers the payment bindings into one Dagger module. It includes each action's Binder module
 * together with repository, Stripe and additional-passenger modules. Each Binder uses @Binds to
 * map an action interface to its implementation, so a component built with this module can hand
 * out interfaces without naming implementations.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import com.dormeria.domain.payment.actions.util.PersistedPaymentMethodIdProvider
import com.dormeria.domain.payment.actions.util.PreferredPaymentMethodRepository
import com.dormeria.lib.stripe.StripeInitAction
import com.dormeria.lib.stripe.StripeModule
import dagger.Module

/**
 * The order of includes does not matter. Removing a Binder leaves its interface unbound, and
 * Dagger then fails at compile time wherever that interface is requested.
 * PersistedPaymentMethodIdProvider and StripeModule are included as modules themselves.
 */
@Module(
    includes = [
        AddPaypalPaymentMethodAction.Binder::class,
        AddStripePaymentMethodAction.Binder::class,
        CreatePaypalClientTokenAction.Binder::class,
        FindPreferredPaymentMethodAction.Binder::class,
        FormatMoneyAction.Binder::class,
        FormatPaymentMethodAction.Binder::class,
        GetPaymentMethodTypesAction.Binder::class,
        GetPaymentMethodsAction.Binder::class,
        IsPaymentMethodTypeEnabledAction.Binder::class,
        PaymentMethodRepository.Binder::class,
        PersistedPaymentMethodIdProvider::class,
        PreferredPaymentMethodRepository.Binder::class,
        PurchaseAction.Binder::class,
        PurchaseBookingAction.Binder::class,
        PurchasePersonalDiscountAction.Binder::class,
        PurchaseServiceCreditsAction.Binder::class,
        PurchaseTipAction.Binder::class,
        RefreshPaymentMethodsAction.Binder::class,
        RemovePaymentMethodAction.Binder::class,
        StartPaypalFlowAction.Binder::class,
        CompletePaypalFlowAction.Binder::class,
        SavePreferredPaymentMethodAction.Binder::class,
        StreamPaymentMethodsAction.Binder::class,
        PayOutstandingMoneyAction.Binder::class,
        StripeModule::class,
        StripeInitAction.Binder::class,
        PurchaseAdditionalPassengersActionModule::class,
    ],
)
/**
 * It has no members and exists only to carry the includes list.
 */
abstract class PaymentActionsModule
