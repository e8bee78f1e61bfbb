/*
 * Exposes the qualified onboarding flag through a static component instance.
 */
package com.dormeria.ui.screens.onboarding

import com.dormeria.lib.local.storage.PersistedValue

interface OnboardingComponent {

    @OnboardingPersistedValue
    fun onboardingPersistedValue(): PersistedValue<Boolean>

    companion object {
        // Being lateinit, reading this before it is assigned throws.
        lateinit var instance: OnboardingComponent
    }
}
