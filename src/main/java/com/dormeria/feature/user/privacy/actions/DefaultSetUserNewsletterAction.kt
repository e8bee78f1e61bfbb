/*
 * Turns a newsletter toggle into a partial user update and sends it through UserUpdater. Only the
 * email block is set, with the newsletter flag. The name, terms and tracking fields are null. The
 * caller's version is passed through unchanged.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.api.models.ApiEmail
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.actions.common.UserUpdater
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultSetUserNewsletterAction @Inject constructor(
    private val userUpdater: UserUpdater
) : SetUserNewsletterAction {

    override fun invoke(
        version: Int,
        email: String,
        enabled: Boolean
    ): Single<ActionResult<SetUserNewsletterAction.Data>> {
        val update = ApiUpdateUserRequest(
            version = version,
            firstName = null,
            lastName = null,
            email = ApiEmail(emailAddress = email, newsletter = enabled, receipt = null, confirmed = null),
            termsAccepted = null,
            tracking = null
        )

        // A successful update maps to Success with the version and newsletter value from the
        // returned user. Any error becomes Failure, so callers receive an ActionResult rather than
        // an error signal.
        return userUpdater.updateUser(update)
            .map<ActionResult<SetUserNewsletterAction.Data>> {
                ActionResult.Success(SetUserNewsletterAction.Data(it.version, it.newsletter))
            }
            .onErrorReturn { ActionResult.Failure }
    }
}
