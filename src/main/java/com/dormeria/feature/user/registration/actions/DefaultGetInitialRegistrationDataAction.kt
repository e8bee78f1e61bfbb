/*
 * Builds registration data by copying the legal page URLs from the client info and the feature
 * flags from the provider.
 */
package com.dormeria.feature.user.registration.actions

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProvider
import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction.RegistrationData

import javax.inject.Inject

class DefaultGetInitialRegistrationDataAction @Inject constructor(
    private val clientInfo: ApiClientInfo,
    private val provider: ApiProvider
) : GetInitialRegistrationDataAction {

    /**
     * Builds a new RegistrationData on every call.
     */
    override fun invoke() = RegistrationData(
        termsOfServiceUrl = clientInfo.termsOfServiceUrl,
        privacyPolicyUrl = clientInfo.privacyPolicyUrl,
        imprintUrl = clientInfo.imprintUrl,
        emailRequired = provider.features.userEmailRequired,
        minimumAge = provider.features.minimumAgeConfirmation?.minimumAge,
        newsletterEnabled = provider.features.newsletterEnabled,
        receiptsEnabled = provider.features.receiptsEnabled
    )
}
