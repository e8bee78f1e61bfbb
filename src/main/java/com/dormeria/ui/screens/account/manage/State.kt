/*
 * Immutable state for the manage-account view model, changed by copying. Its defaults describe an
 * empty profile that is not loading.
 */
package com.dormeria.ui.screens.account.manage

import com.dormeria.ui.screens.account.manage.actions.ConcessionaryFare

internal data class State(
    val fullName: String = "",
    val customerId: String? = "",
    val phoneNumber: String = "",
    val email: Email? = null,
    val permissionCenterEnabled: Boolean = false,
    val concessionaryFare: ConcessionaryFare? = null,
    val loading: Boolean = false,
    val userProfileVersion: Int = 0,
)
