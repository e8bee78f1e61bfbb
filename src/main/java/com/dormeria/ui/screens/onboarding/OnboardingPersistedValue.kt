/*
 * Qualifier that separates the onboarding flag from other PersistedValue<Boolean> bindings.
 */
package com.dormeria.ui.screens.onboarding

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OnboardingPersistedValue
