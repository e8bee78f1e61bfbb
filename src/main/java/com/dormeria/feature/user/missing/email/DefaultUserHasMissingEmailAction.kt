/*
 * Works out whether the user still has to supply an email address. It loads the bootstrap
 * configuration and the current user profile in parallel. It reports a missing email only when the
 * provider requires one and the profile address is null or empty. Any exception is logged and
 * returned as Error instead of being thrown.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.lib.logger.logError
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

class DefaultUserHasMissingEmailAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository
) : UserHasMissingEmailAction {
    override suspend fun invoke(): UserHasMissingEmailAction.Result {
        return try {
            // coroutineScope ties both async loads to this call, so if one load fails the other is
            // cancelled and the catch below sees the failure.
            coroutineScope {
                val bootstrap = async { bootstrapRepository.getBootstrap().await() }
                val userProfile = async { userProfileRepository.userProfile.firstOrError().await() }

                val emailRequired = bootstrap.await().provider.features.userEmailRequired
                val emailAddress = userProfile.await().value?.emailAddress
                // A provider that does not require email yields false even when the address is
                // null.
                val hasMissingEmail = emailRequired && emailAddress.isNullOrEmpty()
                UserHasMissingEmailAction.Result.Success(hasMissingEmail)
            }
        } catch (e: Exception) {
            logError(e)
            UserHasMissingEmailAction.Result.Error
        }
    }
}
