/*
 * Contract for sending a user update request and receiving the resulting UserProfile as a Single.
 */
package com.dormeria.feature.user.privacy.actions.common

import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.plugins.userprofile.UserProfile

import io.reactivex.Single

interface UserUpdater {
    fun updateUser(updateUserRequest: ApiUpdateUserRequest): Single<UserProfile>
}
