package com.dormeria.lib.event.internal

import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.PrioritizedTaggedEvent
import com.dormeria.lib.event.TaggedPriorityEventQueue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.PriorityQueue

/**
 * A [BehaviorTaggedPriorityEventQueue] holds an immediate [head] and its corresponding [tail] of
 * events to be emitted to a consumer. Once the consumer consumes the the head event, the next
 * highest priority event in the tail is started being emitted as the new head.
 */
class BehaviorTaggedPriorityEventQueue<T : Any> : TaggedPriorityEventQueue<T> {
    /**
     * The head starts as Absent and is never null, which the !! below relies on.
     */
    private val head = BehaviorSubject.createDefault<HeadElement<T>>(Absent)
    private val tail = PriorityQueue<PrioritizedTaggedEvent<T>>()

    override fun accept(event: PrioritizedTaggedEvent<T>) {
        synchronized(this) {
            // If the head has this tag, consuming it advances the head, possibly to Absent, before
            // the new event is placed.
            event.tag?.let { removeByTag(it) }
            // The new event becomes head only when nothing is pending. Otherwise it waits in the
            // tail.
            when (val headElement = head.value!!) {
                is Absent -> head.onNext(event.toConsumable())
                is TaggedConsumable -> tail.add(event)
            }
        }
    }

    private fun PrioritizedTaggedEvent<T>.toConsumable() =
        TaggedConsumable(value, tag, ::next)

    private fun next() {
        synchronized(this) {
            // An empty tail turns the head back to Absent.
            head.onNext(tail.poll()?.toConsumable() ?: Absent)
        }
    }

    override fun removeByTag(tag: Any) {
        synchronized(this) {
            // The tag is non-null, so untagged events never match.
            tail.removeIf { tag == it.tag }
            when (val headElement = head.value!!) {
                is Absent -> {
                }
                is TaggedConsumable -> {
                    if (headElement.tag == tag) {
                        // Consuming advances the head through next(). The reentrant lock allows
                        // this nested call.
                        headElement.consume()
                    }
                }
            }
        }
    }

    /**
     * Absent is not a Consumable, so subscribers never receive it.
     */
    @Suppress("UNCHECKED_CAST")
    override val events: Observable<Consumable<T>> =
        head.ofType(Consumable::class.java) as Observable<Consumable<T>>
}
