/*
 * Sends a partial user update through UserUpdater that changes only the receipt flag of the given
 * email address. Newsletter and confirmed inside the email are null, as are the top-level name,
 * terms and tracking fields.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.api.models.ApiEmail
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.actions.common.UserUpdater
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultSetUserReceiptAction @Inject constructor(
    private val userUpdater: UserUpdater
) : SetUserReceiptAction {

    override fun invoke(
        version: Int,
        email: String,
        enabled: Boolean
    ): Single<ActionResult<SetUserReceiptAction.Data>> {
        val update = ApiUpdateUserRequest(
            version = version,
            firstName = null,
            lastName = null,
            email = ApiEmail(emailAddress = email, newsletter = null, receipt = enabled, confirmed = null),
            termsAccepted = null,
            tracking = null
        )

        // The result is Success with the version and receipt value from the returned user. Any
        // error from the update or the mapping is turned into Failure.
        return userUpdater.updateUser(update)
            .map<ActionResult<SetUserReceiptAction.Data>> {
                ActionResult.Success(SetUserReceiptAction.Data(it.version, it.receipt))
            }
            .onErrorReturn { ActionResult.Failure }
    }
}
