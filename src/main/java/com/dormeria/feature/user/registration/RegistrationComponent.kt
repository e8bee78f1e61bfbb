/*
 * Dagger component that builds the registration view model from the base and bootstrap component
 * dependencies plus the RegistrationModule bindings.
 */
package com.dormeria.feature.user.registration

import com.dormeria.BaseComponent
import com.dormeria.lib.bootstrap.BootstrapComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class, BootstrapComponent::class],
    modules = [RegistrationModule::class]
)
internal interface RegistrationComponent {
    fun registrationViewModel(): RegistrationViewModel
}
