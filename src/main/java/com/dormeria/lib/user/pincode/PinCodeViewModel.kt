package com.dormeria.lib.user.pincode

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

/**
 * Contract the pin-code screen observes; DefaultPinCodeViewModel is the implementation bound by
 * PinCodeViewModelBinder.
 */
abstract class PinCodeViewModel : AutoDisposingViewModel() {
    abstract val actionClearPinCode: Observable<Unit>
    abstract val actionAuthComplete: Observable<Unit>
    abstract val actionErrorMessage: Observable<TextRef>
    abstract val actionSendForHelp: Observable<String>

    abstract val controlsEnabled: Observable<Boolean>
    abstract val progressVisible: Observable<Boolean>
    abstract val progressText: Observable<TextRef>
    abstract val supportVisible: Observable<Boolean>

    abstract fun setPinCode(pinCode: String)
    abstract fun onHelpClicked()
}
