/*
 * Reads the button text straight out of a personal discounts state, as an Rx map function.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.textref.TextRef
import io.reactivex.functions.Function

internal class ButtonTextMapper : Function<PersonalDiscountsViewModel.State, TextRef?> {
    override fun apply(state: PersonalDiscountsViewModel.State) = state.buttonText
}
