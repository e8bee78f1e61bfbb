/*
 * Keeps at most one unconsumed event in a BehaviorSubject and buffers the rest in FIFO order;
 * consuming the current event publishes the next queued one, or the EMPTY marker once the buffer
 * is drained.
 */
package com.dormeria.lib.event.internal

import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.Queue

class BehaviorEventQueue<T : Any> : EventQueue<T> {
    /**
     * Pushed when the buffer drains, so late subscribers get no stale event.
     */
    private object EMPTY

    private val behaviorSubject = BehaviorSubject.create<Any>()
    private val eventQueue: Queue<T> = LinkedList<T>()

    private fun BehaviorSubject<Any>.getHasEvent() =
        hasValue() && value != EMPTY

    private fun T.toConsumable() =
        ConsumableWithAction(this, ::onConsume)

    override fun accept(event: T) {
        synchronized(eventQueue) {
            if (behaviorSubject.getHasEvent()) {
                eventQueue.add(event)
            } else {
                behaviorSubject.onNext(event.toConsumable())
            }
        }
    }

    /**
     * Runs once per consumable; the shared lock keeps poll and publish atomic with accept.
     */
    private fun onConsume() {
        synchronized(eventQueue) {
            val nextEvent = eventQueue.poll()

            if (nextEvent == null) {
                behaviorSubject.onNext(EMPTY)
            } else {
                behaviorSubject.onNext(nextEvent.toConsumable())
            }
        }
    }

    /**
     * ofType drops EMPTY, so subscribers only see consumables.
     */
    @Suppress("UNCHECKED_CAST")
    override val events: Observable<Consumable<T>> =
        behaviorSubject.ofType(Consumable::class.java) as Observable<Consumable<T>>
}
