/*
 * Exposes both user actions; the static instance must be assigned before it is read, or access
 * throws.
 */
package com.dormeria.domain.user.actions

interface UserActionsComponent {
    fun editUserProfileAction(): EditUserProfileAction
    fun updateUserFlagsAction(): UpdateUserFlagsAction

    companion object {
        lateinit var instance: UserActionsComponent
    }
}
