/*
 * One PublishSubject backs both roles: signal pushes Unit into it, and updates exposes it.
 */
package com.dormeria.plugins.tosnotaccepted

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TosNotAcceptedSubject : TosNotAcceptedProvider, TosNotAcceptedSignaler {
    /**
     * Nothing is replayed, so only current subscribers see a signal.
     */
    private val subject = PublishSubject.create<Unit>()

    override val updates: Observable<Unit> = subject

    override fun signal() {
        subject.onNext(Unit)
    }
}
