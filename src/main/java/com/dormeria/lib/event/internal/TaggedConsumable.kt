/*
 * Head element of the tagged priority queue: holds a value and an optional tag, and runs its
 * callback on the first consume call only, since compareAndSet lets just one caller flip the flag
 * from false to true.
 */
package com.dormeria.lib.event.internal

import com.dormeria.lib.event.Consumable
import java.util.concurrent.atomic.AtomicBoolean

internal class TaggedConsumable<T : Any>(
    override val value: T,
    val tag: Any?,
    private val onConsume: () -> Unit
) : HeadElement<T>(), Consumable<T> {
    private val isConsumed: AtomicBoolean = AtomicBoolean()

    override fun consume() {
        if (isConsumed.compareAndSet(false, true)) {
            onConsume()
        }
    }

    // Equality only considers value and tag, not the consume action or state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match means subclass instances never compare equal.
        if (javaClass != other?.javaClass) return false

        other as TaggedConsumable<*>

        if (value != other.value) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // A null tag hashes as 0, consistent with equals treating two null tags as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TaggedConsumable(value=$value, tag=$tag, isConsumed=$isConsumed)"
}
