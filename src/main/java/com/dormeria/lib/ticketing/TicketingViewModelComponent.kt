/*
 * Builds the ticketing view model from the shared component plus the ticket-specific module.
 */
package com.dormeria.lib.ticketing

import dagger.Component

@Component(
    dependencies = [TicketingComponent::class],
    modules = [TicketingViewModelModule::class]
)
internal interface TicketingViewModelComponent {

    fun ticketingViewModel(): TicketingViewModel
}
