/*
 * Dagger component that takes its dependencies from BaseComponent and builds the bookings view
 * model from BookingsModule.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    modules = [
        BookingsModule::class,
    ],
    dependencies = [
        BaseComponent::class,
    ],
)
interface BookingsComponent {

    fun viewModel(): BookingsViewModel
}
