/*
 * Holds a money amount together with a flag saying whether it is only an estimate.
 */
package com.dormeria.lib.passenger.options.existingride

import com.dormeria.domain.payment.models.Money

internal data class Price(val money: Money, val isEstimate: Boolean)
