/*
 * Builds the user's referral data (code, invites left and feature description) from the user
 * profile and the bootstrap. Both are zipped, and profile Interrupted and Error results pass
 * straight through. A Success is built only if the bootstrap has a referrals feature and the
 * profile has a referral code, and stream errors are logged and returned as Error.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

internal class DefaultGetReferralDataAction @Inject constructor(
    private val getUserProfileAction: GetUserProfileAction,
    private val bootstrapRepository: BootstrapRepository
) : GetReferralDataAction {

    /**
     * The bootstrap is requested even when the profile lookup ends in Interrupted or Error, since
     * zip subscribes to both sources.
     */
    override fun invoke(): Single<GetReferralDataAction.Result> =
        Singles.zip(
            getUserProfileAction(),
            bootstrapRepository.getBootstrap()
        ) { userResult, bootstrap ->
            when (userResult) {
                GetUserProfileAction.Result.Interrupted -> GetReferralDataAction.Result.Interrupted
                GetUserProfileAction.Result.Error -> GetReferralDataAction.Result.Error
                is GetUserProfileAction.Result.Success -> createResult(bootstrap, userResult)
            }
        }.onErrorReturn { error ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(
                    this,
                    "Failed to get referral data",
                    error
                )
            }

            GetReferralDataAction.Result.Error
        }

    /**
     * Returns Error, with a log entry, for each missing piece rather than a partial Success.
     */
    private fun createResult(
        bootstrap: ApiBootstrap,
        userResult: GetUserProfileAction.Result.Success
    ): GetReferralDataAction.Result {
        val referralsFeature = bootstrap.provider.features.referrals
        val userProfile = userResult.userProfile
        val referralCode = userProfile.referralCode

        return when {
            // This is checked first, so when both the feature and the code are missing only the
            // disabled message is logged.
            referralsFeature == null -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Failed to get referral data. Referrals are disabled",
                        null
                    )
                }

                GetReferralDataAction.Result.Error
            }
            // Past this branch referralCode is non-null, so it can be passed as code in the else
            // branch.
            referralCode == null -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Failed to get referral data. User referral code is null",
                        null
                    )
                }

                GetReferralDataAction.Result.Error
            }
            else -> GetReferralDataAction.Result.Success(
                invitesLeft = userProfile.remainingReferrals,
                code = referralCode,
                description = referralsFeature.description
            )
        }
    }
}
