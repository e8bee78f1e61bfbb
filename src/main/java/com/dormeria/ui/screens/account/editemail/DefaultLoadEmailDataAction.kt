/*
 * Loads what the edit-email screen needs by running the user profile request and a bootstrap
 * lookup together, then merging them into one result. The profile outcome decides the result. A
 * loaded profile becomes Success, carrying the email-required flag. An error or an interruption is
 * logged and becomes Failure. The bootstrap side cannot fail the merge, because it falls back to
 * false.
 */
package com.dormeria.ui.screens.account.editemail

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Binds
import dagger.Module
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

internal class DefaultLoadEmailDataAction @Inject constructor(
    val getUserProfileAction: GetUserProfileAction,
    val bootstrapRepository: BootstrapRepository,
) : LoadEmailDataAction {

    /**
     * Single.zip waits for both sources and calls the combiner once; if the profile Single itself
     * errors rather than returning Error, the zipped Single errors as well.
     */
    override fun invoke(): Single<LoadEmailDataAction.Result> =
        Single.zip(
            getUserProfileAction(),
            getEmailRequired(),
            BiFunction { result: GetUserProfileAction.Result, isEmailRequired: Boolean ->
                when (result) {
                    is GetUserProfileAction.Result.Success ->
                        LoadEmailDataAction.Result.Success(result.userProfile, isEmailRequired)

                    GetUserProfileAction.Result.Error -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this@DefaultLoadEmailDataAction, "Failed to load edit email data", null)
                        }
                        LoadEmailDataAction.Result.Failure
                    }

                    // Interrupted is logged as a warning rather than an error, but it still yields
                    // the same Failure.
                    GetUserProfileAction.Result.Interrupted -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(
                                this@DefaultLoadEmailDataAction,
                                "Failed to load edit email data: Interrupted",
                                null,
                            )
                        }
                        LoadEmailDataAction.Result.Failure
                    }
                }
            },
        )

    /**
     * A bootstrap error yields false, so the email is then treated as optional.
     */
    private fun getEmailRequired(): Single<Boolean> =
        bootstrapRepository
            .getBootstrap()
            .map { bootstrap -> bootstrap.provider.features.userEmailRequired }
            .onErrorReturn { false }

    @Module
    interface Binder {
        @Binds
        fun loadEditEmailDataAction(implementation: DefaultLoadEmailDataAction): LoadEmailDataAction
    }
}
