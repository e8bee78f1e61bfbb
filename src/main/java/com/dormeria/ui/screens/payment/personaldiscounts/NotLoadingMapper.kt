/*
 * Yields the inverse of a state's loading flag: true while nothing loads.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import io.reactivex.functions.Function

internal class NotLoadingMapper : Function<PersonalDiscountsViewModel.State, Boolean> {
    override fun apply(state: PersonalDiscountsViewModel.State) = !state.loading
}
