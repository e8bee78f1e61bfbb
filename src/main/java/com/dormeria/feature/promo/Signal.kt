/*
 * Closed sealed hierarchy of signals, whose shown case RedeemedSuccess carries no data.
 */
package com.dormeria.feature.promo

internal sealed class Signal {
    /**
     * As an object, every reference is one shared instance, so checks need no constructor
     * arguments.
     */
    object RedeemedSuccess : Signal()
}
