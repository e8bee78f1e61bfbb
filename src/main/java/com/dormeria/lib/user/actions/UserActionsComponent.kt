/*
 * Dagger component that exposes only the delete preferences action, built from BaseComponent's
 * bindings and that action's binder module.
 */
package com.dormeria.lib.user.actions

import com.dormeria.BaseComponent

import dagger.Component

@Component(
    dependencies = [BaseComponent::class],
    modules = [
        DeletePreferencesAction.Binder::class
    ]
)
interface UserActionsComponent {
    fun getDeletePreferencesAction(): DeletePreferencesAction
}
