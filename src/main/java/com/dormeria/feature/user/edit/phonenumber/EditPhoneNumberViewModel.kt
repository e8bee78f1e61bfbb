package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

/**
 * ViewModel to handle flow of changing phone number
 */
abstract class EditPhoneNumberViewModel : AutoDisposingViewModel() {

    /**
     * As a Single, this gives one value, so the field is filled once and later edits are not
     * overwritten.
     */
    abstract val phoneNumber: Single<String>

    abstract val phoneNumberHint: Single<String>

    abstract val actionShowError: Observable<TextRef>

    abstract val progressBarVisible: Observable<Boolean>

    abstract val numberInputEnabled: Observable<Boolean>

    abstract val updateButtonEnabled: Observable<Boolean>

    abstract val actionNavigateToPinCode: Observable<String>

    abstract fun onPhoneNumberChanged(phoneNumber: String)

    abstract fun updateButtonClicked()

    /**
     * When true, the screen shows the invalid number error.
     */
    abstract val isPhoneNumberInvalid: Observable<Boolean>
}
