/*
 * Sealed set of inputs to the PayPal add flow: a refresh, a received client token, a flow that is
 * completing and then completed, an added method, or an error with displayable text. The earlier
 * steps carry the host activity.
 */
package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity
import com.dormeria.textref.TextRef

internal sealed interface Change {

    data class Refresh(val hostActivity: FragmentActivity) : Change

    data class ReceivedClientToken(
        val hostActivity: FragmentActivity,
        val clientToken: String
    ) : Change

    object CompletingPaypalFlow : Change

    data class CompletedPaypalFlow(val data: AddPaypalMethodData) : Change

    object AddedPaypalMethod : Change

    data class Error(val message: TextRef) : Change

}
