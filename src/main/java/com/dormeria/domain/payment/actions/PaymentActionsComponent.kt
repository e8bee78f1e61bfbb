/*
 * Exposes the payment action entry points as accessors on one component type. It also keeps a
 * process-wide reference to that component in a companion property.
 */
package com.dormeria.domain.payment.actions

interface PaymentActionsComponent {

    fun findPreferredPaymentMethodAction(): FindPreferredPaymentMethodAction

    fun formatMoneyAction(): FormatMoneyAction

    fun formatPaymentMethodAction(): FormatPaymentMethodAction

    fun getPaymentMethodsAction(): GetPaymentMethodsAction

    fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction

    fun removePaymentMethodAction(): RemovePaymentMethodAction

    fun purchaseBookingAction(): PurchaseBookingAction

    fun purchaseTipAction(): PurchaseTipAction

    fun refreshPaymentMethodsAction(): RefreshPaymentMethodsAction

    fun savePreferredPaymentMethodAction(): SavePreferredPaymentMethodAction

    fun addStripePaymentMethodAction(): AddStripePaymentMethodAction

    fun addPaypalPaymentMethodAction(): AddPaypalPaymentMethodAction

    fun createPaypalClientTokenAction(): CreatePaypalClientTokenAction

    fun startPaypalFlowAction(): StartPaypalFlowAction

    fun completePaypalFlowAction(): CompletePaypalFlowAction

    fun purchasePersonalDiscountAction(): PurchasePersonalDiscountAction

    fun purchaseServiceCreditsAction(): PurchaseServiceCreditsAction

    fun payOutstandingMoneyAction(): PayOutstandingMoneyAction

    /**
     * The accessor's name refers to purchase options, but it returns the payment-method-type
     * check.
     */
    fun isPurchaseOptionEnabledAction(): IsPaymentMethodTypeEnabledAction

    fun purchaseAdditionalPassengersAction(): PurchaseAdditionalPassengersAction

    fun streamPaymentMethodsAction(): StreamPaymentMethodsAction

    companion object {
        /**
         * Must be assigned before any read. Reading it first throws
         * UninitializedPropertyAccessException, so startup code has to set it before any payment
         * action is looked up through it.
         */
        lateinit var instance: PaymentActionsComponent
    }
}
