package com.dormeria.lib.event

import com.dormeria.lib.event.internal.BehaviorEventQueue
import io.reactivex.functions.Consumer

/**
 * Denotes an [EventSource] which consumers can post to.
 *
 * If multiple events are posted but none consumed, registered consumers will receive the oldest
 * event. Once consumed, the next oldest event is emitted, etc...
 */
interface EventQueue<T : Any> : Consumer<T>, EventSource<Consumable<T>> {
    /**
     * The queue is behavior-backed, so a new subscriber immediately receives the current
     * unconsumed event, if there is one.
     */
    companion object {
        /**
         * Create an empty [EventQueue].
         */
        fun <T : Any> create(): EventQueue<T> =
            BehaviorEventQueue()
    }
}
