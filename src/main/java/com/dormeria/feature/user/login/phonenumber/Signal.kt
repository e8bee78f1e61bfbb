/*
 * Signals for forward navigation, an invalid number, showing a URL, or an error.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class NavigateForward(val registeredNumber: String) : Signal()
    object InvalidNumber : Signal()
    data class ShowUrl(val url: String) : Signal()
    /**
     * The message is required here, unlike the optional one in SendNumberResult.Error.
     */
    data class Error(val message: TextRef) : Signal()
}
