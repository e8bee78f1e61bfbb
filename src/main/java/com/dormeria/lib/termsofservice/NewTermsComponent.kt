/*
 * Dagger component that builds NewTermsViewModel from the base and user-action graphs plus
 * NewTermsModule.
 */
package com.dormeria.lib.termsofservice

import com.dormeria.BaseComponent
import com.dormeria.domain.user.actions.UserActionsComponent
import dagger.Component

@Component(dependencies = [BaseComponent::class, UserActionsComponent::class], modules = [NewTermsModule::class])
internal interface NewTermsComponent {
    fun newTermsViewModel(): NewTermsViewModel
}
