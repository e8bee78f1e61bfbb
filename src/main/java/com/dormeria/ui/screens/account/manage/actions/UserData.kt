/*
 * Holds a user profile, an optional concessionary fare and a permission-center flag.
 */
package com.dormeria.ui.screens.account.manage.actions

import com.dormeria.plugins.userprofile.UserProfile

data class UserData(
    val userProfile: UserProfile,
    val concessionaryFare: ConcessionaryFare?,
    val permissionCenterEnabled: Boolean,
)
