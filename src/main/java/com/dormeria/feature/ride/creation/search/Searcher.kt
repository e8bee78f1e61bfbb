/*
 * Takes query text and streams matchers that test candidate strings against a query.
 */
package com.dormeria.feature.ride.creation.search

import io.reactivex.Observable

interface Searcher {
    fun accept(query: String)

    val matcher: Observable<Matcher>

    interface Matcher {
        val query: String
        fun matches(stringsToMatch: List<String>): Boolean
    }
}
