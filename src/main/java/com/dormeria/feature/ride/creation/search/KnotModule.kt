/*
 * Supplies the search screen's dependencies through Dagger: the product id, a logged composite
 * knot and an error event queue, with the knot and queue scoped to one instance per search scope.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot

@Module
class KnotModule(private val productId: String) {

    @Provides
    fun provideProductId(): String = productId

    @SearchScope
    @Provides
    fun provideKnot(): CompositeKnot<Searching> =
        compositeKnot<Searching> {
            enableLogging(TAG)

            state {
                // Search starts with the product id, an empty string, three empty lists and false.
                initial = Searching(productId, "", emptyList(), emptyList(), emptyList(), false)
            }
        }

    @SearchScope
    @Provides
    fun provideErrorEvents(): EventQueue<TextRef> =
        EventQueue.create()
}

private const val TAG = "Search"
