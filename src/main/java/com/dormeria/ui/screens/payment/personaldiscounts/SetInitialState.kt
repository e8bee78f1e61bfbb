/*
 * Seeds the personal discounts knot with a default State, which the reducer then copies and
 * updates on each change.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.State

import de.halfbit.knot.StateBuilder

internal object SetInitialState : (StateBuilder<State>) -> Unit {
    override fun invoke(builder: StateBuilder<State>) {
        builder.initial = State()
    }
}
