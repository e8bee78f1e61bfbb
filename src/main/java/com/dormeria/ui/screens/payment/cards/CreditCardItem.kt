/*
 * One card row for the list: its texts, whether delete is allowed, and the callback run on
 * confirmed deletion.
 */
package com.dormeria.ui.screens.payment.cards

import androidx.annotation.DrawableRes
import com.dormeria.R
import com.dormeria.textref.TextRef

data class CreditCardItem(
    val text: TextRef,
    val subText: TextRef,
    val isDeleteEnabled: Boolean,
    val onDeleteClicked: () -> Unit,
) {
    /**
     * Every card shows the same generic card drawable.
     */
    @DrawableRes
    val brandIcon: Int = R.drawable.ic_credit_card
}
