/*
 * Describes an asynchronous lookup of the available payment menu entries, which returns either a
 * Success with one nullable field per entry kind or a Failure with an optional message.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.domain.payment.models.Money
import com.dormeria.textref.TextRef
import io.reactivex.Single

internal interface GetPaymentMenuItemsAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(
            val sepaItem: SepaItem?,
            val cardsItem: CardsItem?,
            val passesItem: PassesItem?,
            val creditItem: CreditItem?,
            val paypalItem: PaypalItem?,
            val logPayAccount: LogPayAccountItem?
        ) : Result()

        data class Failure(val message: TextRef?) : Result()
    }

    object SepaItem

    object CardsItem

    data class PassesItem(
        val discountText: TextRef?
    )

    /**
     * balance is nullable independently of hasCreditPackages, so a credit entry can exist without
     * a known balance.
     */
    data class CreditItem(
        val balance: Money?,
        val hasCreditPackages: Boolean
    )

    object PaypalItem

    object LogPayAccountItem
}
