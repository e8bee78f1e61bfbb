package com.dormeria.lib.event

import io.reactivex.Observable

/**
 * Denotes a source which emits values.
 *
 * A registered consumer will be notified of the emitted values.
 */
interface EventSource<out T> {
    /**
     * [Observable] of events.
     */
    val events: Observable<out T>
}
