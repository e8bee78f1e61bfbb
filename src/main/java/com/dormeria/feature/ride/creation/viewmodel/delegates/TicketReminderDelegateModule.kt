/*
 * Dagger module that binds DefaultTicketReminderDelegate as the TicketReminderDelegate and also
 * contributes it, through @IntoSet, to the shared set of PrimeRegistrar<State> entries.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class TicketReminderDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultTicketReminderDelegate): TicketReminderDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultTicketReminderDelegate): PrimeRegistrar<State>
}
