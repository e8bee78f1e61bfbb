package com.dormeria.feature.user.privacy.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * Follows the user profile; a setting the provider does not offer is null, so its switch is hidden.
 */
internal class DefaultGetPrivacyDataAction @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    private val bootstrapRepository: BootstrapRepository,
    private val notificationsEnabledAction: NotificationsEnabledAction,
) : GetPrivacyDataAction {

    @Suppress("DEPRECATION")
    override fun invoke(): Observable<ActionResult<GetPrivacyDataAction.Data>> =
        Observables.combineLatest<ApiBootstrap, UserProfile, ActionResult<GetPrivacyDataAction.Data>>(
            bootstrapRepository.getBootstrap().toObservable(),
            userProfileRepository.presentUserProfile
        ) { bootstrap, profile ->
            val features = bootstrap.provider.features
            ActionResult.Success(
                GetPrivacyDataAction.Data(
                    privacyPolicyUrl = bootstrap.client.privacyPolicyUrl,
                    userVersion = profile.version,
                    userEmail = profile.emailAddress.takeUnless { it.isBlank() },
                    receipt = profile.receipt.takeIf { features.receiptsEnabled },
                    newsletter = profile.newsletter.takeIf { features.newsletterEnabled },
                    marketing = (profile.allowMarketing == true).takeIf { features.marketingAutomation },
                    marketingNotificationsEnabled = notificationsEnabledAction.areEnabledForChannelId("com.urbanairship.default"),
                    tracking = (profile.tracking == true).takeIf { features.analyticsTracking },
                )
            )
        }.onErrorReturn { ActionResult.Failure }
}
