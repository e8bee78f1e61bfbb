/*
 * Decides whether an event may be sent; false means drop.
 */
package com.dormeria.lib.tracking.destination

import com.dormeria.lib.tracking.event.Event

interface EventValidator {
    fun validate(event: Event) : Boolean
}
