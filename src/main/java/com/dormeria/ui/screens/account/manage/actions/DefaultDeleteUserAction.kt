/*
 * Calls the API to delete the user and reduces the response to Success or Failure. Local
 * preferences are removed only after the server confirms the deletion. Each error type is logged
 * at its own severity before it becomes Failure.
 */
package com.dormeria.ui.screens.account.manage.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.user.actions.DeletePreferencesAction
import io.reactivex.Single
import javax.inject.Inject

class DefaultDeleteUserAction @Inject constructor(
    private val iokiService: IokiService,
    private val deletePreferencesAction: DeletePreferencesAction
) : DeleteUserAction {
    override fun invoke(): Single<DeleteUserAction.Result> {
        return iokiService.deleteUser()
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // This runs inside map, so preferences are cleared before the Success
                        // value reaches subscribers.
                        deletePreferencesAction()
                        DeleteUserAction.Result.Success
                    }

                    is ApiResult.Error.Api -> {
                        logApiError(result) { "Failed when deleting user" }
                        DeleteUserAction.Result.Failure
                    }

                    is ApiResult.Error.Connectivity -> {
                        // Connectivity problems are logged as warnings, while API and generic
                        // errors go to the error log.
                        logWarn(result.error)
                        DeleteUserAction.Result.Failure
                    }

                    is ApiResult.Error.Generic -> {
                        logError(result.error)
                        DeleteUserAction.Result.Failure
                    }
                }
            }
    }
}
