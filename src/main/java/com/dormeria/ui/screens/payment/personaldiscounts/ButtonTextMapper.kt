package com.dormeria.ui.screens.payment.personaldiscounts

import io.reactivex.functions.Function

/**
 * Projects the button label, which is null in a fresh State.
 */
internal class ButtonTextMapper : Function<PersonalDiscountsViewModel.State, StringTexRef?> {
    override fun apply(state: PersonalDiscountsViewModel.State) = state.buttonText
}
