package com.dormeria.lib.event

/**
 * Denoted the consumable value.
 */
interface Consumable<out T> {
    /**
     * The value held by this consumable.
     */
    val value: T

    /**
     * Consume the value. Consumption is only possible one per consumable.
     */
    fun consume()
}
