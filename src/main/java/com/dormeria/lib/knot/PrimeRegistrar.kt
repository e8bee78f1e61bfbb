/*
 * Lets callers hand a composite knot to an implementer through registerPrime.
 */
package com.dormeria.lib.knot

import de.halfbit.knot.CompositeKnot

interface PrimeRegistrar<State : Any> {
    fun registerPrime(knot: CompositeKnot<State>)
}
