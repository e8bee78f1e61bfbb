/*
 * Credit-package list states: unknown, loading, loaded with a current selection, or empty.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.api.models.ApiOfferedCreditPackage

sealed class Packages {
    object Unknown : Packages()
    object Loading : Packages()
    /**
     * Keeps the selection next to the list; the button price and item highlighting both read it.
     */
    data class Loaded(
        val packages: List<ApiOfferedCreditPackage>,
        val selected: ApiOfferedCreditPackage
    ) : Packages()

    object Empty : Packages()
}
