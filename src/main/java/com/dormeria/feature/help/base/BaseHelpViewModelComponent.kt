/*
 * Dagger component that builds the help view model from dependencies the base component exposes.
 */
package com.dormeria.feature.help.base

import com.dormeria.BaseComponent
import dagger.Component

@Component(dependencies = [BaseComponent::class], modules = [BaseHelpViewModelBinder::class])
internal interface BaseHelpViewModelComponent {
    fun viewModel(): BaseHelpViewModel
}
