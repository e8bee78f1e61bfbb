/*
 * Saves the onboarding flag as true when the user continues, then signals completion through
 * actionDone.
 */
package com.dormeria.ui.screens.onboarding

import com.dormeria.lib.local.storage.PersistedValue
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DefaultOnboardingViewModel(
    private val onboardingPersistedValue: PersistedValue<Boolean>,
) : OnboardingViewModel() {

    /**
     * A PublishSubject replays nothing, so only observers subscribed at click time get the event.
     */
    override val actionDone: Subject<Unit> = PublishSubject.create()

    override fun onContinueClicked() {
        onboardingPersistedValue.value = true
        actionDone.onNext(Unit)
    }
}
