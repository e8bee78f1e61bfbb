/*
 * Sealed set of changes for the card list: loading, deletion and navigation to card addition, each
 * with its outcome variants.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination

internal sealed class Change {
    object Load : Change() {
        /**
         * Nested outcomes only share the parent's name; each extends Change directly, so a when
         * must match Load.Success apart from Load.
         */
        data class Success(val cards: List<PaymentMethod.Card>) : Change()
        object Failure : Change()
    }

    data class Delete(val card: PaymentMethod.Card) : Change() {
        object Success : Change()
        object Failure : Change()
        object ConnectivityError : Change()
        object Interrupt : Change()
    }

    object AddCard : Change()
    data class NavigateToAddCardFragment(val destination: Destination) : Change() {
        object Failure : Change()
    }
}
