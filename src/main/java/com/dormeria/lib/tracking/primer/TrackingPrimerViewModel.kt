/*
 * Declares what a tracking primer screen binds to: streams for the privacy policy URL, leaving the
 * screen, errors, interaction and retry visibility, plus three click handlers the view calls.
 */
package com.dormeria.lib.tracking.primer

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel

import io.reactivex.Observable

import kotlin.Unit

abstract class TrackingPrimerViewModel : AutoDisposingViewModel() {

    abstract val privacyPolicyUrl: Observable<String>
    abstract val actionLeaveScreen: Observable<Unit>
    abstract val actionShowError: Observable<TextRef>
    abstract val isInteractionEnabled: Observable<Boolean>
    abstract val isRetryShown: Observable<Boolean>

    abstract fun onGrantClicked()
    abstract fun onNoClicked()
    abstract fun onRetryClicked()
}
