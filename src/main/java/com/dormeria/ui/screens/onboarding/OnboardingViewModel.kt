/*
 * Contract for the onboarding view model: a continue input and an actionDone stream.
 */
package com.dormeria.ui.screens.onboarding

import androidx.lifecycle.ViewModel
import io.reactivex.Observable

abstract class OnboardingViewModel : ViewModel() {
    abstract fun onContinueClicked()

    abstract val actionDone: Observable<Unit>
}
