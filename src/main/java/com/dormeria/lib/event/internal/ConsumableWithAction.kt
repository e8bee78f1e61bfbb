/*
 * Wraps a value with a callback that runs on the first consume call only; later calls do nothing,
 * even across threads.
 */
package com.dormeria.lib.event.internal

import com.dormeria.lib.event.Consumable
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsumableWithAction<out T : Any>(
    override val value: T,
    private val onConsume: () -> Unit
) : Consumable<T> {
    private val isConsumed: AtomicBoolean = AtomicBoolean()

    override fun consume() {
        if (isConsumed.compareAndSet(false, true)) {
            onConsume()
        }
    }
}
