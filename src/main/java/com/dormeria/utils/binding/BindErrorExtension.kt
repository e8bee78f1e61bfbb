/*
 * Shows each Error emitted by message as a snackbar, choosing the snackbar's form from the error's
 * subtype.
 */
package com.dormeria.utils.binding

import com.google.android.material.snackbar.Snackbar
import com.dormeria.libraries.R as SharedR
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.IokiFragment
import io.reactivex.Observable

fun IokiFragment.bindError(
    message: Observable<Error>,
    onRetry: (clickEvent: ClickEvent) -> Unit,
) {
    bind(message) { error ->
        when (error) {
            is Error.AutoDismissible -> {
                // Auto-dismissible errors get a long snackbar with no action.
                showSnackbar(
                    text = error.text,
                    length = Snackbar.LENGTH_LONG,
                )
            }

            is Error.Retryable -> {
                // Retryable errors use the default length and add a retry action that forwards
                // this error's onRetryEvent to onRetry.
                showSnackbar(
                    text = error.text,

                    dismissText = TextRef.stringRes(SharedR.string.common_retry),
                    dismissAction = { onRetry(error.onRetryEvent) },
                )
            }
        }
    }
}
