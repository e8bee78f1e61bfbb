/*
 * Declares the contract the edit-email screen binds to: Single values for the initial text and
 * hint, Observable streams for errors, completion and enabled states, and three input calls.
 */
package com.dormeria.ui.screens.account.editemail

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

internal abstract class EditEmailViewModel : AutoDisposingViewModel() {
    abstract val email: Single<String>
    abstract val emailHint: Single<TextRef>
    abstract val actionError: Observable<TextRef>
    abstract val actionDone: Observable<Unit>
    abstract val isSaveEnabled: Observable<Boolean>
    abstract val isInputEnabled: Observable<Boolean>

    abstract fun onStart()
    abstract fun onChangeEmail(email: String)
    abstract fun onSave()
}
