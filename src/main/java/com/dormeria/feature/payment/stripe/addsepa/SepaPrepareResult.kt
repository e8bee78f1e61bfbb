/*
 * Outcome of preparing a SEPA setup: Success carries the ConfirmSetupIntentParams, and Generic and
 * Interrupted are failure results grouped under Error.
 */
package com.dormeria.feature.payment.stripe.addsepa

import com.stripe.android.model.ConfirmSetupIntentParams

sealed class SepaPrepareResult {
    data class Success(val params: ConfirmSetupIntentParams) : SepaPrepareResult()

    sealed class Error {
        object Generic : SepaPrepareResult()

        object Interrupted : SepaPrepareResult()
    }
}
