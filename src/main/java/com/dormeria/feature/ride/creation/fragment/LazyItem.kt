/*
 * Holds a value supplied later and queues updates made before it exists, running them in order
 * once init provides the value.
 */
package com.dormeria.feature.ride.creation.fragment

import java.util.LinkedList
import java.util.Queue

internal class LazyItem<T : Any> {

    private var item: T? = null
    private val pendingUpdates: Queue<(T) -> Unit> = LinkedList()

    fun init(item: T) = synchronized(this) {
        // A second init throws IllegalStateException; queued updates run while the lock is held.
        check(this.item == null)
        this.item = item
        while (pendingUpdates.isNotEmpty()) {
            val update = pendingUpdates.remove()
            update.invoke(item)
        }
    }

    fun update(block: T.() -> Unit): Unit = synchronized(this) {
        item.let { item ->
            if (item != null) {
                block.invoke(item)
            } else {
                pendingUpdates.add(block)
            }
        }
    }
}
