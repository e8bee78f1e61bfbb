/*
 * Declares the workflow-detection contract: invoking it returns a Single that emits a success, a
 * generic failure or a connectivity failure, and the Dagger module binds
 * DefaultDetectWorkflowAction as the implementation.
 */
package com.dormeria.ui.navigation.actions

import com.dormeria.lib.navigator.destination.Destination
import dagger.Binds
import dagger.Module
import io.reactivex.Single

internal interface DetectWorkflowAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        // Both fields have defaults, so Success() means no destination and not a root workflow.
        data class Success(
            val destination: Destination? = null,
            val isRootWorkflow: Boolean = false
        ) : Result()

        object GenericFailure : Result()
        object ConnectivityFailure : Result()
    }

    @Module
    interface Binder {
        @Binds
        fun action(action: DefaultDetectWorkflowAction): DetectWorkflowAction
    }
}
