/*
 * One-off view outputs: leave the screen, step back in web content, finish, or show an error.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.textref.TextRef

sealed class Signal {
    object NavigateBack : Signal()
    object ContentGoBack : Signal()
    object Complete : Signal()
    data class Error(val message: TextRef) : Signal()
}
