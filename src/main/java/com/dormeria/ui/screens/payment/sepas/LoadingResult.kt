/*
 * Models the result of loading the list: the user id, support email and SEPA methods on success,
 * or an error without details.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod

sealed class LoadingResult {
    data class Success(
        val userId: String,
        val supportEmail: String,
        val sepas: List<PaymentMethod.SepaDebit>,
    ) : LoadingResult()

    object Error : LoadingResult()
}
