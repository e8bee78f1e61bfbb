package com.dormeria.lib.event

import com.dormeria.lib.event.internal.BehaviorTaggedPriorityEventQueue
import io.reactivex.functions.Consumer

/**
 * Denotes an [EventSource] which consumers can post to.
 *
 * If multiple events are posted but none consumed, registered consumers will receive the event with
 * the highest priority first. Once consumed, the event with the next highest priority is emitted,
 * etc...
 *
 * In addition, events can be assigned an optional tag which enables the queue to drop all events
 * corresponding to that tag via [removeByTag].
 */
interface TaggedPriorityEventQueue<T : Any> : Consumer<PrioritizedTaggedEvent<T>>,
    EventSource<Consumable<T>> {
    /**
     * Remove all events from the queue for the given [tag].
     */
    fun removeByTag(tag: Any)

    /**
     * A new subscriber immediately receives the current unconsumed head event. It receives nothing
     * while the queue is empty.
     */
    companion object {
        /**
         * Create an empty [TaggedPriorityEventQueue].
         */
        fun <T : Any> create(): TaggedPriorityEventQueue<T> =
            BehaviorTaggedPriorityEventQueue()
    }
}

/**
 * Convenience method for constructing and emitting a [PrioritizedTaggedEvent].
 */
fun <T : Any> TaggedPriorityEventQueue<T>.accept(
    value: T,
    priority: Priority = Priority.MEDIUM,
    tag: Any? = null
) {
    // With the queue from create, a non-null tag first drops any pending event with that tag. Each
    // tag then holds at most one event.
    accept(PrioritizedTaggedEvent(value, priority, tag))
}
