package com.dormeria.lib.event

/**
 * Priority of a [PrioritizedTaggedEvent]. A queue hands out the smallest [value] first, so
 * higher priorities have smaller values.
 */
enum class Priority(val value: Int) {
    HIGH(0),
    MEDIUM(1),
    LOW(2),
}
