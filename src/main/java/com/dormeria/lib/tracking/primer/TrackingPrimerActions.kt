package com.dormeria.lib.tracking.primer

import io.reactivex.Single

/**
 * Contains actions required to setup [TrackingPrimerFragment]
 */
interface TrackingPrimerActions {
    /**
     * [Single] to fetch the privacy policy URL.
     *
     * Returns [PrivacyPolicyResult.Error] in case of failures.
     */
    fun getPrivacyPolicyUrl(): Single<PrivacyPolicyResult>

    /**
     * Saves the user's tracking choice passed as [tracking].
     */
    fun patchUser(tracking: Boolean): Single<PatchUserResult>
}
