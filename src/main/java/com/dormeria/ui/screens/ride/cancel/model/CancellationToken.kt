/*
 * Models whether cancelling needs a voucher with a fee; the code extension yields the voucher
 * code, or null otherwise.
 */
package com.dormeria.ui.screens.ride.cancel.model

import com.dormeria.domain.payment.models.Money

sealed class CancellationToken {
  object NotNeeded : CancellationToken()

  data class Voucher(
    val code: String,
    val fee: Money,
  ) : CancellationToken()
}

val CancellationToken.code: String?
  get() = if (this is CancellationToken.Voucher) code else null
