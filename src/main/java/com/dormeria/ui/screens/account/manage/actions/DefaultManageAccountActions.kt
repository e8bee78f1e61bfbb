/*
 * Builds the account data stream from the user profile, the bootstrap configuration and the
 * personal-discount text. combine waits until each source has emitted once, then rebuilds UserData
 * whenever any source emits again. Bootstrap features set the permission-center flag and decide
 * whether a concessionary-fare entry is offered.
 */
package com.dormeria.ui.screens.account.manage.actions

import com.dormeria.api.models.permissionCenterEnabled
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider
import com.dormeria.utils.extensions.mapPresent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.asFlow

class DefaultManageAccountActions(
    private val userProfileRepository: UserProfileRepository,
    private val bootstrapRepository: BootstrapRepository,
    private val personalDiscountsProvider: PersonalDiscountsProvider
) : ManageAccountActions {
    override fun getUserData(): Flow<UserData> {
        return combine(
            userProfileRepository.userProfile.mapPresent().asFlow(),
            bootstrapRepository.getBootstrap().toObservable().asFlow(),
            personalDiscountsProvider.promotionOrOperatorAssignedDiscountText.toObservable().asFlow()
        ) { userProfile, bootstrap, (concessionaryFareTextRef) ->
            val features = bootstrap.provider.features
            // A blank support e-mail counts as missing
            val supportEmail = bootstrap.client.supportEmail?.takeIf { it.isNotBlank() }
            UserData(
                userProfile = userProfile,
                concessionaryFare = when {
                    // An applied discount text takes precedence, so Applied is chosen even when
                    // the fare features are switched off.
                    concessionaryFareTextRef != null -> ConcessionaryFare.Applied(concessionaryFareTextRef)
                    // NotApplied needs both feature flags and a non-blank support e-mail. For
                    // example, a support e-mail of "  " becomes null here, so the entry is hidden.
                    features.concessionaryFaresEnabled
                        && features.supportsApplyForConcessionaryFare
                        && supportEmail != null -> {
                        ConcessionaryFare.NotApplied(supportEmail)
                    }
                    else -> null
                },
                permissionCenterEnabled = features.permissionCenterEnabled
            )
        }
    }
}
