/*
 * Sends a partial user update through UserUpdater that sets only the top-level tracking field.
 * Unlike the newsletter and receipt actions, no email block is sent, so no address is needed.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.actions.common.UserUpdater
import com.dormeria.utils.extensions.isTrue
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultSetUserTrackingAction @Inject constructor(
    private val userUpdater: UserUpdater
) : SetUserTrackingAction {

    override fun invoke(
        version: Int,
        enabled: Boolean
    ): Single<ActionResult<SetUserTrackingAction.Data>> {
        val update = ApiUpdateUserRequest(
            version = version,
            firstName = null,
            lastName = null,
            email = null,
            termsAccepted = null,
            tracking = enabled
        )

        // The returned tracking value goes through isTrue to fit the non-null Boolean in Data.
        // Failures in the update become ActionResult.Failure instead of an error.
        return userUpdater.updateUser(update)
            .map<ActionResult<SetUserTrackingAction.Data>> {
                ActionResult.Success(SetUserTrackingAction.Data(it.version, it.tracking.isTrue))
            }
            .onErrorReturn { ActionResult.Failure }
    }
}
