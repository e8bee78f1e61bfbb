/*
 * Signals carry either an error text to show or a suspend block run on a Fragment.
 */
package com.dormeria.feature.payment.stripe.addsepa

import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class ShowError(val message: TextRef) : Signal()
    class BorrowFragment(val block: suspend Fragment.() -> Unit) : Signal()
}
