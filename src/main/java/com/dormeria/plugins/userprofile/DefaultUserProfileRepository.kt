/*
 * Holds the current user profile in a subject and exposes it as a stream that loads the profile
 * from the API whenever the stream sees Absent while a session exists. Callers, the logout action
 * and successful loads all push into the same subject, and equal consecutive values are dropped
 * before they reach subscribers.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.plugins.authorization.UserAuthRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * With the default BehaviorSubject seeded with Absent, each new subscriber first receives Absent
 * and so starts its own load if a session exists.
 */
internal class DefaultUserProfileRepository(
    private val iokiService: IokiService,
    userAuthRepository: UserAuthRepository,
    private val userProfileSubject: Subject<Optional<UserProfile>> = BehaviorSubject.createDefault(Absent),
    logoutListener: UserProfileRepositoryLogoutListener
) : UserProfileRepository, UserProfileUpdater {

    init {
        // Logout pushes Absent to every subscriber; whether that starts another load depends on
        // userAuthValue at that moment.
        logoutListener.setLogoutAction { updateUserProfile(Absent) }
    }

    // Loads the user from the API when no profile is known yet but the user is logged in
    override val userProfile: Observable<Optional<UserProfile>> = userProfileSubject
        .switchMapSingle { optional ->
            if (optional.isAbsent && userAuthRepository.userAuthValue != null) {
                // Because this runs inside switchMapSingle, a newer subject value cancels a load
                // still in flight, and onErrorReturnItem turns a failed Single into Absent so the
                // stream does not terminate.
                iokiService.getUser().map { result ->
                    when (result) {
                        is Result.Success -> {
                            // Pushing the loaded profile back into the subject re-enters this
                            // switchMapSingle as a present value, which passes through without
                            // another load.
                            result.data.toUserProfile().toOptional()
                                .also { updateUserProfile(it) }
                        }
                        is Result.Error.Api -> {
                            logApiError(result) { "error on loading user" }
                            // A failed load yields Absent without a retry, and
                            // distinctUntilChanged suppresses it if the previous output was
                            // already Absent.
                            Absent
                        }
                        is Result.Error.Connectivity -> Absent.also { logWarn(result.error) }
                        is Result.Error.Generic -> Absent.also { logError(result.error) }
                    }
                }.onErrorReturnItem(Absent)
            } else Single.just(optional)
        }
        .distinctUntilChanged()

    override fun update(userProfile: UserProfile) =
        updateUserProfile(
            userProfile.toOptional()
        )

    private fun updateUserProfile(userProfile: Optional<UserProfile>) {
        // The check avoids building the log string when debug logging is off.
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.logDebug(this, "updateUserProfile: $userProfile")
        }
        // Each subscriber's chain receives this value.
        userProfileSubject.onNext(userProfile)
    }
}
