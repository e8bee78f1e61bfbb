/*
 * Side-effect requests: verify a phone number, or signal error text.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.textref.TextRef

sealed class Action {

    data class Verify(val phoneNumber: String) : Action()

    data class SignalError(val text: TextRef) : Action()
}
