/*
 * Forwards each accepted event to a PublishSubject, so only current subscribers receive it and
 * nothing is replayed or queued.
 */
package com.dormeria.lib.event.internal

import com.dormeria.lib.event.EventPublisher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DefaultEventPublisher<T : Any> : EventPublisher<T> {
    private val publishSubject = PublishSubject.create<T>()

    override fun accept(event: T) {
        publishSubject.onNext(event)
    }

    override val events: Observable<T> = publishSubject
}
