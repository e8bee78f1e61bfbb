/*
 * Groups four Money values for tipping: a minimum for custom amounts and three fixed amounts.
 */
package com.dormeria.ui.screens.ride.status.tipping.models

import com.dormeria.domain.payment.models.Money

data class Tipping(
    val customMinimumAmount: Money,
    val firstFixedAmount: Money,
    val secondFixedAmount: Money,
    val thirdFixedAmount: Money,
)
