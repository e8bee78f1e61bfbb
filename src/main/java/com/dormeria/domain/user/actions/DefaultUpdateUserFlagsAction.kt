/*
 * Sends the user's flags to the service, tagged with a profile version, and reduces the outcome to
 * Success or Error. The version comes first from the repository's current profile.
 * Retryable.retryOnConflict then sends a request built from it. When the response is an API error
 * with HTTP 409, the profile is fetched again through GetUserProfileAction and the request is
 * rebuilt with the newer version.
 */
package com.dormeria.domain.user.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.map
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst

class DefaultUpdateUserFlagsAction @Inject constructor(
    private val iokiService: IokiService,
    private val userProfileRepository: UserProfileRepository,
    private val getUserProfileAction: GetUserProfileAction
) : UpdateUserFlagsAction {

    override suspend fun invoke(userFlags: UserFlags): UpdateUserFlagsAction.Result {
        val currentVersion = getCurrentUserVersion()
        // Any error escaping retryOnConflict becomes Result.Error.Generic rather than failing the
        // coroutine; after awaiting, only the first map branch yields Success and every other
        // branch yields Error.
        return Retryable
            .retryOnConflict(
                {
                    Single.just(userFlags.toApiUserFlags(currentVersion))
                },
                // On a conflict the profile is fetched again to get the latest version
                {
                    getUserProfileAction().map { result ->
                        when (result) {
                            is GetUserProfileAction.Result.Success -> userFlags.toApiUserFlags(result.userProfile.version)
                            // A failed or interrupted refetch is thrown so that onErrorReturn
                            // turns it into a generic error result.
                            GetUserProfileAction.Result.Error, GetUserProfileAction.Result.Interrupted ->
                                throw UserProfileException()
                        }
                    }
                },
                { request ->
                    // A conflict has to reach retryOnConflict as an error to be retried
                    iokiService.updateUserFlags(request).doOnSuccess {
                        // The safe cast leaves non-API errors and other status codes as ordinary
                        // values, so only a 409 response is raised for retrying.
                        if ((it as? Result.Error.Api)?.httpStatusCode == HttpURLConnection.HTTP_CONFLICT) throw Retryable.ConflictException
                    }
                }
            ).onErrorReturn { Result.Error.Generic(it) }.await()
            .map(
                { UpdateUserFlagsAction.Result.Success },
                { UpdateUserFlagsAction.Result.Error },
                { UpdateUserFlagsAction.Result.Error },
                { UpdateUserFlagsAction.Result.Error }
            )
    }

    /**
     * Suspends until the repository emits a profile and takes the version of the first emission.
     */
    private suspend fun getCurrentUserVersion() =
        userProfileRepository.presentUserProfile.awaitFirst().version
}
