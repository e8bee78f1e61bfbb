/*
 * Inputs to the view model's knot: start by fetching a URL of a given type or opening a known one,
 * page progress, back presses, errors and completion.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction
import com.dormeria.textref.TextRef

internal sealed class Change {
    data class LoadLogPayUrl(val type: GetLogPayUrlAction.Type) : Change()
    data class OpenLogPayUrl(val url: String) : Change()
    data class LoadingProgress(val progress: Int) : Change()
    data class BackPressed(val webViewCanGoBack: Boolean) : Change()
    data class Error(val message: TextRef) : Change()
    object Complete : Change()
}
