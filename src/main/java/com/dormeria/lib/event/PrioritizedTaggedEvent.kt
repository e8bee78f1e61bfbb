package com.dormeria.lib.event

/**
 * Value with a [priority] which determines the order events are being processed.
 * Higher priority events are processed before events with lower priority.
 */
class PrioritizedTaggedEvent<out T : Any>(
    val value: T,
    private val priority: Priority = Priority.MEDIUM,
    val tag: Any? = null
) : Comparable<PrioritizedTaggedEvent<@UnsafeVariance T>> {
    /**
     * Orders by priority value alone, so a PriorityQueue polls the smallest value first. Equal
     * values come out in no defined order.
     */
    override fun compareTo(other: PrioritizedTaggedEvent<@UnsafeVariance T>): Int =
        priority.value.compareTo(other.priority.value)
}
