/*
 * Fetches the privacy policy URL and saves the user's tracking choice through the service,
 * reducing each outcome to a small Success or Error result. Each service Result variant is logged
 * by its kind (API error, connectivity warning, generic error) and turned into Error. Exceptions
 * on the stream are logged and also turned into Error, so both public Singles emit a value rather
 * than fail. Saving sends the version from the first emitted user profile; on a 409 conflict it
 * rereads the user from the server and retries once with that version.
 */
package com.dormeria.lib.tracking.primer

import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.plugins.userprofile.UserProfileRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Keeps no state of its own; each call builds a fresh Single from the injected service and profile
 * repository.
 */
internal class DefaultTrackingPrimerActions @Inject constructor(
    private val iokiService: IokiService,
    private val userProfileRepository: UserProfileRepository
) : TrackingPrimerActions {

    /**
     * Requests client info and maps a Success to its privacyPolicyUrl, which may be null; every
     * error variant is logged by kind and becomes PrivacyPolicyResult.Error.
     */
    override fun getPrivacyPolicyUrl(): Single<PrivacyPolicyResult> =
        iokiService.requestClientInfo()
            .map { result ->
                when (result) {
                    is Result.Success -> PrivacyPolicyResult.Success(result.data.privacyPolicyUrl)
                    is Result.Error.Api -> {
                        logApiError(result) { "error on loading privacy policy url" }
                        PrivacyPolicyResult.Error
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        PrivacyPolicyResult.Error
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        PrivacyPolicyResult.Error
                    }
                }
            }.doOnError { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    // Here this is the enclosing instance, used as the log source; after logging,
                    // onErrorReturnItem replaces the failure with an Error item, so subscribers
                    // never receive onError.
                    Logger.logError(this, "Failed to get privacy policy URL", error)
                }
            }.onErrorReturnItem(PrivacyPolicyResult.Error)

    /**
     * Takes only the first profile emission, and an empty stream fails in firstOrError and ends as
     * Error. The request carries that profile's version and the tracking flag, with the other four
     * fields null. A 409 leads to one reread-and-retry, and exceptions anywhere in that chain
     * reach the handlers below.
     */
    override fun patchUser(tracking: Boolean): Single<PatchUserResult> =
        userProfileRepository.userProfile.firstOrError()
            .map { userProfile ->
                ApiUpdateUserRequest(userProfile.valueUnsafe.version, null, null, null, null, tracking)
            }
            .flatMap { updateUserRequest -> iokiService.updateUser(updateUserRequest) }
            .flatMap { result ->
                when (result) {
                    is Result.Success -> Single.just(PatchUserResult.Success)
                    is Result.Error.Api -> if (result.isConflict409) {
                        // On conflict the user is reread from the server and the update repeated
                        // with the server's version.
                        patchUserWithLatestVersion(tracking)
                    } else {
                        logApiError(result) { "error on updating user profile with tracking" }
                        Single.just(PatchUserResult.Error)
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        Single.just(PatchUserResult.Error)
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        Single.just(PatchUserResult.Error)
                    }
                }
            }.doOnError { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to patch user with tracking data", error)
                }
            }.onErrorReturnItem(PatchUserResult.Error)

    /**
     * Reads the current user and, on Success, patches with its version; error results from getUser
     * are logged and become Error, while thrown exceptions reach patchUser's handlers.
     */
    private fun patchUserWithLatestVersion(tracking: Boolean): Single<PatchUserResult> =
        iokiService.getUser()
            .flatMap { result ->
                when (result) {
                    is Result.Success -> patchUserWithExactVersion(tracking, result.data.version)
                    is Result.Error.Api -> {
                        logApiError(result) { "error on updating user profile with tracking" }
                        Single.just(PatchUserResult.Error)
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        Single.just(PatchUserResult.Error)
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        Single.just(PatchUserResult.Error)
                    }
                }
            }

    /**
     * Sends the update with the given version; any failed result here, including another 409, is
     * logged and mapped to Error, so a choice is retried at most once.
     */
    private fun patchUserWithExactVersion(tracking: Boolean, userVersion: Int): Single<PatchUserResult> =
        iokiService.updateUser(ApiUpdateUserRequest(userVersion, null, null, null, null, tracking))
            .map { result ->
                when (result) {
                    is Result.Success -> PatchUserResult.Success
                    is Result.Error.Api -> {
                        logApiError(result) { "error on updating user profile with tracking" }
                        PatchUserResult.Error
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        PatchUserResult.Error
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        PatchUserResult.Error
                    }
                }
            }
}
