/*
 * Wraps each query passed to accept in a NaiveQueryMatcher and shares the latest matcher with its
 * subscribers.
 */
package com.dormeria.feature.ride.creation.search

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

@SearchScope
class DefaultSearcher @Inject constructor() : Searcher {

    private val querySubject = PublishSubject.create<String>()

    override val matcher: Observable<Searcher.Matcher> = querySubject
        .map<Searcher.Matcher> { NaiveQueryMatcher(it) }
        .replay(1)
        .refCount()

    override fun accept(query: String) = querySubject.onNext(query)
}
