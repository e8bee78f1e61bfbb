/*
 * These are the side effects the SEPA reducer emits. PrepareSepa and SaveSepa are performed
 * through AddSepaActions and mapped back to changes, while ConfirmSepa and ShowError are only
 * forwarded as signals.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import com.dormeria.textref.TextRef
import com.stripe.android.model.ConfirmSetupIntentParams

internal sealed class Action {
  data class PrepareSepa(
    val name: String,
    val email: String,
    val iban: String
  ) : Action()

  data class ConfirmSepa(val params: ConfirmSetupIntentParams) : Action()
  data class SaveSepa(val requestCode: Int, val data: Intent?) : Action()
  data class ShowError(val message: TextRef) : Action()
}
