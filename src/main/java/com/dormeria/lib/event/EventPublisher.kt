package com.dormeria.lib.event

import com.dormeria.lib.event.internal.DefaultEventPublisher
import io.reactivex.functions.Consumer

/**
 * Denotes an [EventSource] which consumers can emit to.
 *
 * In contrast to [EventQueue] all registered consumers will immediately receive the emitted event
 * even if they do not consume them.
 */
interface EventPublisher<T : Any> : Consumer<T>, EventSource<T> {
    /**
     * The publisher keeps no events, so a subscriber only receives events emitted after it
     * subscribes.
     */
    companion object {
        /**
         * Create an empty [EventPublisher].
         */
        fun <T : Any> create(): EventPublisher<T> =
            DefaultEventPublisher()
    }
}
