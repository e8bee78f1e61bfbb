/*
 * Internal helpers, including a provider flag that treats a missing payment-enabled setting as
 * false.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiProvider

internal const val MAX_DELAY_IN_SECONDS = 10

internal val ApiProvider.paymentOptionEnabled: Boolean
    get() = features.paymentEnabled.orFalse()

private fun Boolean?.orFalse() = this ?: false
