/*
 * A static instance, assigned before any view model is created, supplies the ticket loader and
 * manager.
 */
package com.dormeria.lib.ticketing

import com.dormeria.lib.ticketing.action.LoadTicketAction
import com.dormeria.lib.ticketing.tickeos.TickeosManager

internal interface TicketingComponent {

    companion object {

        lateinit var instance: TicketingComponent
    }

    fun loadTicketAction(): LoadTicketAction

    fun tickeosManager(): TickeosManager
}
