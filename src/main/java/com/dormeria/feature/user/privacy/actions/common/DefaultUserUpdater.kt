/*
 * Updates the user profile through the service. It hands Retryable.retryOnConflict three things:
 * the request, a way to rebuild the request with the server's current version, and the update
 * call, whose response is mapped to a UserProfile.
 */
package com.dormeria.feature.user.privacy.actions.common

import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.mapResultOrError
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.toUserProfile

import io.reactivex.Single

class DefaultUserUpdater(
    private val iokiService: IokiService
) : UserUpdater {
    override fun updateUser(updateUserRequest: ApiUpdateUserRequest): Single<UserProfile> {
        return Retryable.retryOnConflict(
            { Single.just(updateUserRequest) },
            { refreshRequestVersion(updateUserRequest) },
            { request ->
                iokiService.updateUser(request).mapResultOrError()
                    .map { it.toUserProfile() }
            },
            1
        )
    }

    private fun refreshRequestVersion(
        request: ApiUpdateUserRequest
    ): Single<ApiUpdateUserRequest> {
        return iokiService.getUser().mapResultOrError()
            .map {
                // Only the version is replaced; every other field of the caller's request is kept,
                // so a resend carries the same edits.
                request.copy(version = it.version)
            }
    }
}
