/*
 * Steps of the save flow kept in the Ready state; only Idle allows saving.
 */
package com.dormeria.feature.payment.stripe.addsepa

internal enum class Operation {
    Idle,
    Preparing,
    Confirming,
    Saving,
    Saved
}
