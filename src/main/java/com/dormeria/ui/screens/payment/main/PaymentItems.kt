/*
 * Holds the optional rows of the payment menu; each defaults to null, and PaymentsAdapter shows
 * only the non-null ones.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.ui.clickable.ClickableListItem

data class PaymentItems(
    val sepaItem: ClickableListItem? = null,
    val cardsItem: ClickableListItem? = null,
    val passesItem: ClickableListItem? = null,
    val creditItem: ClickableListItem? = null,
    val paypalItem: ClickableListItem? = null,
    val logPayAccount: ClickableListItem? = null
)
