/*
 * Declares the contract the edit-name screen binds to: two Singles supply the stored names,
 * Observables drive the save and input enabled flags and the done and error actions, and the
 * fragment reports start, edits and save through the abstract methods.
 */
package com.dormeria.ui.screens.account.editname

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

private const val TAG = "EditNameViewModel"

abstract class EditNameViewModel : AutoDisposingViewModel() {
    abstract val firstName: Single<String>
    abstract val lastName: Single<String>

    abstract val isSaveEnabled: Observable<Boolean>
    abstract val isInputEnabled: Observable<Boolean>

    abstract val actionDone: Observable<Unit>
    abstract val actionError: Observable<TextRef>

    abstract fun onStart()

    abstract fun onChangeFirstName(firstName: String)
    abstract fun onChangeLastName(lastName: String)

    abstract fun onSave()
}
