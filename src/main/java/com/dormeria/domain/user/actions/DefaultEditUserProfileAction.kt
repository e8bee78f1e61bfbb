/*
 * Updates the user's first name, last name and email address through the API and always reports a
 * Result instead of emitting an error. The current profile version is read from the repository and
 * put into the update request. The request is then sent through Retryable.retryOnConflict, which
 * is also given a way to rebuild the request with the version of a freshly fetched profile. Any
 * error along the way is logged and turned into Failure: reading the version, refreshing it, or an
 * API error other than a conflict.
 */
package com.dormeria.domain.user.actions

import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.utils.extensions.mapPresent

import io.reactivex.Completable
import io.reactivex.Single

import java.net.HttpURLConnection

import javax.inject.Inject

class DefaultEditUserProfileAction @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    private val getUserProfileAction: GetUserProfileAction,
    private val iokiService: IokiService,
) : EditUserProfileAction {

    override fun invoke(
        firstName: String?,
        lastName: String?,
        emailAddress: String?
    ): Single<EditUserProfileAction.Result> {
        return getCurrentUserVersion()
            .map { version ->
                ApiUpdateUserRequest(
                    version,
                    firstName,
                    lastName,
                    emailAddress.toEmail(),
                    null,
                    null
                )
            }
            .flatMapCompletable { updateUserWithConflictResolution(it) }
            .toSingleDefault<EditUserProfileAction.Result>(EditUserProfileAction.Result.Success)
            .onErrorReturn {
                // The severity check is made before logging; either way the error is swallowed and
                // Failure is returned.
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Failed to edit user name", it)
                }
                EditUserProfileAction.Result.Failure
            }
    }

    /**
     * Takes the version from the first value the mapped repository stream emits. If that stream
     * completes first, firstOrError signals NoSuchElementException, which invoke maps to Failure.
     */
    private fun getCurrentUserVersion(): Single<Int> {
        return userProfileRepository.userProfile
            .mapPresent()
            .map { it.version }
            .firstOrError()
    }

    private fun updateUserWithConflictResolution(
        updateUserRequest: ApiUpdateUserRequest
    ): Completable {
        // The request first goes out with the stored version. retryWith changes only the version,
        // to the one in a newly fetched profile. A failed or interrupted fetch throws, so the old
        // request is not sent again.
        return Retryable.retryOnConflict(
            startWith = { Single.just(updateUserRequest) },
            retryWith = {
                getUserProfileAction()
                    .map { result ->
                        when (result) {
                            is GetUserProfileAction.Result.Success -> updateUserRequest.copy(
                                version = result.userProfile.version
                            )
                            GetUserProfileAction.Result.Error,
                            GetUserProfileAction.Result.Interrupted -> throw GetUserProfileException()
                        }
                    }
            },
            perform = { userRequest ->
                iokiService.updateUser(userRequest)
                    .map { result ->
                        when (result) {
                            is ApiResult.Success -> {}
                            is ApiResult.Error.Api -> when (result.httpStatusCode) {
                                // a conflict lets retryOnConflict resolve the request and try again
                                HttpURLConnection.HTTP_CONFLICT -> throw Retryable.ConflictException
                                else -> {
                                    // Any status other than 409 is logged and thrown as
                                    // GetUserProfileException rather than ConflictException.
                                    logApiError(result) { "error on updating user" }
                                    throw GetUserProfileException()
                                }
                            }
                            is ApiResult.Error.Connectivity -> {
                                // Connectivity problems are logged as warnings and generic errors
                                // as errors; both then throw the same exception as a non-conflict
                                // API error.
                                logWarn(result.error)
                                throw GetUserProfileException()
                            }
                            is ApiResult.Error.Generic -> {
                                logError(result.error)
                                throw GetUserProfileException()
                            }
                        }
                    }
            },
            1
        )
            .ignoreElement()
    }
}
