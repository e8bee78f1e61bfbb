/*
 * Supplies the user data stream for account management.
 */
package com.dormeria.ui.screens.account.manage.actions

import kotlinx.coroutines.flow.Flow

interface ManageAccountActions {
    fun getUserData(): Flow<UserData>
}
