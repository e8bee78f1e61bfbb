/*
 * Dagger component that builds the tracking primer view model from BaseComponent's bindings plus
 * the two listed binder modules.
 */
package com.dormeria.lib.tracking.primer

import com.dormeria.BaseComponent

import dagger.Component

@Component(dependencies = [BaseComponent::class], modules = [TrackingPrimerViewModelBinder::class, TrackingPrimerActionsBinder::class])
interface TrackingPrimerViewModelComponent {
    fun viewModel(): TrackingPrimerViewModel
}
