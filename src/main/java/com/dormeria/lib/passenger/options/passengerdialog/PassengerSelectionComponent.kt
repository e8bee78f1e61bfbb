/*
 * Dagger component built from PassengerSelectionModule that supplies the selection view model.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import dagger.Component

@Component(modules = [PassengerSelectionModule::class])
internal interface PassengerSelectionComponent {
    val viewModel: PassengerSelectionViewModel
}
