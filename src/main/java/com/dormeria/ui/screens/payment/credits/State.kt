/*
 * Screen state with three independent statuses that start as unknown or none; derived getters
 * unwrap or combine them.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.api.models.ApiOfferedCreditPackage

data class State(
    val packages: Packages = Packages.Unknown,
    val paymentMethods: PaymentMethods = PaymentMethods.Unknown,
    val purchase: Purchase = Purchase.None,
) {
    /**
     * Any state other than Loaded, such as Unknown or Loading, yields an empty list.
     */
    val packagesOrEmpty: List<ApiOfferedCreditPackage>
        get() = (packages as? Packages.Loaded)?.packages ?: emptyList()

    val selectedPackage: ApiOfferedCreditPackage?
        get() = (packages as? Packages.Loaded)?.selected

    /**
     * True if any one status is Loading; packages Loaded with purchase Loading still gives true.
     */
    val isWorking: Boolean
        get() = packages == Packages.Loading || paymentMethods == PaymentMethods.Loading || purchase == Purchase.Loading
}
