/*
 * Watches the present user profile together with the token state, and asks for a new registration
 * whenever a registered user's token is NotRegistered with reason INVALID. start subscribes only
 * once and keeps that subscription. resetTokenError turns a current ERROR state into INVALID,
 * which the subscription from start then acts on. So a reset leads to re-registration only after
 * start has run.
 */
package com.dormeria.plugins.fcm

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

internal class DefaultFcmTokenUpdater(
    private val userProfileRepository: UserProfileRepository,
    private val fcmTokenStateRepository: FcmTokenStateRepository
) : FcmTokenUpdater {

    private var neverDisposable: Disposable? = null

    override fun start() {
        // Repeated start calls return early, so at most one combined subscription exists.
        if (neverDisposable != null) {
            return
        }
        neverDisposable = Observables.combineLatest(
            userProfileRepository.presentUserProfile,
            fcmTokenStateRepository.state
        ) { userProfile, tokenState ->
            if (userProfile.isRegistered &&
                tokenState is FcmTokenStateRepository.State.NotRegistered &&
                tokenState.reason == FcmTokenStateRepository.Reason.INVALID
            ) {
                // This can fire again when the profile changes while the state is still INVALID.
                // The repository drops the request if it is already Registering.
                fcmTokenStateRepository.registerToken()
            }
        }.subscribe()
    }

    override fun resetTokenError() {
        // Reads the current state once. Any state other than NotRegistered(ERROR) completes empty,
        // and nothing is done.
        fcmTokenStateRepository.state
            // only act on the current state, and only if it is a registration error
            .firstOrError()
            .filter { it is FcmTokenStateRepository.State.NotRegistered && it.reason == FcmTokenStateRepository.Reason.ERROR }
            .subscribe(
                {
                    fcmTokenStateRepository.invalidateTokenRegistration()
                },
                {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this, "Cannot recover FCM token error", it)
                    }
                }
            )
    }
}
