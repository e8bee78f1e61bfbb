/*
 * Dagger graph for the missing-email screen; it draws on the base and user-action components and
 * exposes only the view model.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.BaseComponent
import com.dormeria.domain.user.actions.UserActionsComponent
import com.dormeria.lib.user.actions.GetUserProfileActionBinder
import dagger.Component

@Component(
    dependencies = [BaseComponent::class, UserActionsComponent::class],
    modules = [MissingEmailModule::class, GetUserProfileActionBinder::class]
)
internal interface MissingEmailComponent {

    fun missingEmailViewModel(): MissingEmailViewModel
}
