/*
 * Exposes a state's loading flag as a Boolean for mapping a state stream.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import io.reactivex.functions.Function

internal class LoadingMapper : Function<PersonalDiscountsViewModel.State, Boolean> {
    override fun apply(state: PersonalDiscountsViewModel.State) = state.loading
}
