/*
 * Picks the personal discounts list out of a state, as an Rx Function for mapping a state stream.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.textref.TextRef
import io.reactivex.functions.Function

internal class PersonalDiscountsMapper : Function<PersonalDiscountsViewModel.State, List<TextRef>> {
    override fun apply(state: PersonalDiscountsViewModel.State) = state.personalDiscounts
}
