/*
 * Three outcomes of sending a phone number: invalid, failed with an optional message, or
 * succeeded.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef

sealed class SendNumberResult {
    object Invalid : SendNumberResult()
    data class Error(val message: TextRef? = null) : SendNumberResult()
    data class Success(val number: String) : SendNumberResult()
}
