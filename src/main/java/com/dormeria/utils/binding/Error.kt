package com.dormeria.utils.binding

import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent

/**
 * Error to be shown on users Ui.
 */
sealed class Error {
    /**
     * Errors that are shown as a snackbar without an action.
     */
    data class AutoDismissible(
        val text: TextRef,
    ) : Error()

    /**
     * Errors that are shown as a snackbar and let you retry.
     */
    data class Retryable(
        val text: TextRef,
        val onRetryEvent: ClickEvent,
    ) : Error()
}
