/*
 * Sets the abstract contract a view binds to: Rx streams to observe for input state, errors and
 * one-off actions, plus callbacks for edits and confirmation.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

internal abstract class MissingEmailViewModel : AutoDisposingViewModel() {

    abstract val email: Single<String>
    abstract val isInputEnabled: Observable<Boolean>
    abstract val isConfirmEnabled: Observable<Boolean>
    abstract val actionError: Observable<TextRef>
    /**
     * A Single yields one value or an error, so these act as one-shot triggers.
     */
    abstract val actionShowTosDialog: Single<Unit>
    abstract val actionDone: Single<Unit>

    abstract fun onChangeEmail(email: String)
    abstract fun onConfirmClicked()
}
