/*
 * Dagger module that provides one singleton persisted Boolean recording whether onboarding was
 * shown. It also registers DefaultOnboardingViewModel in the view-model map under the
 * OnboardingViewModel key that the fragment requests.
 */
package com.dormeria.ui.screens.onboarding

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.plugins.authorization.UserAuthRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Singleton

private const val ONBOARDING_KEY = "didShowOnboarding"

@Module
class OnboardingModule {
    /**
     * The default applies only while nothing is stored, so a user who already has auth data reads
     * as having seen onboarding; as a singleton it is computed once.
     */
    @OnboardingPersistedValue
    @Provides
    @Singleton
    fun providesOnboardingPersistedValue(
        sharedPreferences: SharedPreferences,
        userAuthRepository: UserAuthRepository
    ): PersistedValue<Boolean> =
        sharedPreferences.persistedBoolean(
            key = ONBOARDING_KEY,
            defaultValue = userAuthRepository.userAuthValue != null
        )

    @Provides
    @IntoMap
    @ViewModelKey(OnboardingViewModel::class)
    fun providesViewModel(
        @OnboardingPersistedValue onboardingPersistedValue: PersistedValue<Boolean>
    ): ViewModel =
        DefaultOnboardingViewModel(onboardingPersistedValue)
}
