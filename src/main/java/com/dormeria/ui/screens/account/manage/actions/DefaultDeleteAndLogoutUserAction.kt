/*
 * Deletes the user and logs out only when deletion succeeds, then reports the deletion outcome as
 * this action's own Success or Failure.
 */
package com.dormeria.ui.screens.account.manage.actions

import com.dormeria.lib.user.actions.LogoutUserAction
import io.reactivex.Single
import javax.inject.Inject

class DefaultDeleteAndLogoutUserAction @Inject constructor(
    private val deleteUserAction: DeleteUserAction,
    private val logoutUserAction: LogoutUserAction
) : DeleteAndLogoutUserAction {
    /**
     * Logout runs as a side effect in doOnSuccess before the result is mapped, and a Failure skips
     * it. Stream errors bypass both steps and reach the subscriber unchanged.
     */
    override fun invoke(): Single<DeleteAndLogoutUserAction.Result> {
        return deleteUserAction()
            .doOnSuccess { result ->
                when (result) {
                    is DeleteUserAction.Result.Success -> logoutUserAction()
                    is DeleteUserAction.Result.Failure -> {
                    }
                }
            }
            .map { result ->
                when (result) {
                    DeleteUserAction.Result.Success -> DeleteAndLogoutUserAction.Result.Success
                    DeleteUserAction.Result.Failure -> DeleteAndLogoutUserAction.Result.Failure
                }
            }
    }
}
