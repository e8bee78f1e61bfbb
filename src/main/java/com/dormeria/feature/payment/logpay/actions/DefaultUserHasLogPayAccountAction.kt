/*
 * Reports whether the current user already has a LogPay account by reading the flag from the
 * loaded user profile.
 */
package com.dormeria.feature.payment.logpay.actions

import com.dormeria.lib.user.actions.GetUserProfileAction

import io.reactivex.Single

internal class DefaultUserHasLogPayAccountAction(
    private val getUserProfileAction: GetUserProfileAction,
) : UserHasLogPayAccountAction {

    override fun invoke(): Single<UserHasLogPayAccountAction.Result> {
        // Errors signalled by the profile Single are also turned into Failure by the onErrorReturn
        // below.
        return getUserProfileAction()
            .map { result ->
                when (result) {
                    is GetUserProfileAction.Result.Success -> {
                        UserHasLogPayAccountAction.Result.Success(
                            hasLogPayAccount = result.userProfile.hasLogPayAccount
                        )
                    }
                    // Interrupted and Error both collapse into Failure, so callers cannot tell a
                    // cancelled profile load from a failed one.
                    GetUserProfileAction.Result.Interrupted,
                    GetUserProfileAction.Result.Error -> {
                        UserHasLogPayAccountAction.Result.Failure
                    }
                }
            }
            .onErrorReturn { UserHasLogPayAccountAction.Result.Failure }
    }
}
