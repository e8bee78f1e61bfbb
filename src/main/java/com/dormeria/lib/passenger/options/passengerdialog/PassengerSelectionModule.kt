/*
 * Dagger module that puts the dialog arguments into the graph. It builds the passenger selection
 * view model from the collected items plus the arguments' passenger name and constraints.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule
import dagger.Module
import dagger.Provides
import se.gustavkarlsson.koptional.Optional

@Module(includes = [PassengerItemsModule::class, OptionItemsModule::class])
internal class PassengerSelectionModule(
    private val passengerDialogArguments: PassengerDialogArguments
) {

    @Provides
    fun provideArguments() = passengerDialogArguments

    @Provides
    fun providesViewModel(items: Set<@JvmSuppressWildcards Optional<Item>>): PassengerSelectionViewModel {
        return PassengerSelectionViewModel(
            initialItems = items.mapNotNull { it.value }.toList().sortedWith(itemComparator),
            initialFirstName = passengerDialogArguments.passenger?.name?.firstName,
            initialLastName = passengerDialogArguments.passenger?.name?.lastName,
            userShouldEnterNameIfNoPublicTransportTicket =
                passengerDialogArguments.constraints.userShouldEnterNameIfNoPublicTransportTicket
        )
    }
}
