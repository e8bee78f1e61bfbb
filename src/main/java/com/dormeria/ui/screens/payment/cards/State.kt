/*
 * Models the card list screen's states, each carrying the cards to show.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.models.PaymentMethod

internal sealed class State {

    abstract val cards: List<PaymentMethod.Card>

    data class Loading(
        override val cards: List<PaymentMethod.Card> = emptyList()
    ) : State()

    data class Deleting(
        val oldCards: List<PaymentMethod.Card>,
        override val cards: List<PaymentMethod.Card>
    ) : State() {
        // Picks the card present in oldCards but not in cards. It throws if none differs.
        fun getDeleting(): PaymentMethod.Card = (oldCards - cards).first()
    }

    data class Ready(override val cards: List<PaymentMethod.Card>) : State()
}
