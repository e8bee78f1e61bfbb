/*
 * An AndroidX saved-state ViewModel factory that builds NavigationViewModel. On each create call
 * it assembles a fresh NavigationComponent from the shared component instances. It then hands the
 * SavedStateHandle to that component's factory.
 */
package com.dormeria.ui.navigation.dagger

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.dormeria.BaseComponent
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.ui.navigation.NavigationViewModel
import com.dormeria.ui.screens.onboarding.OnboardingComponent

/**
 * Implementation of the ViewModel factory that builds the Dagger component to build [NavigationViewModel].
 */
public class NavigationViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // This passes for NavigationViewModel or any supertype such as ViewModel, which makes the
        // cast to T hold. Any other class throws IllegalStateException.
        check(modelClass.isAssignableFrom(NavigationViewModel::class.java)) {
            "Unsupported ViewModel type: $modelClass"
        }
        // Every declared dependency must be set here or build() throws. The instances are read
        // from each component's instance property at call time.
        val component = DaggerNavigationComponent.builder()
            .baseComponent(BaseComponent.instance)
            .trackingComponent(TrackingComponent.instance)
            .onboardingComponent(OnboardingComponent.instance)
            .sessionActionsComponent(SessionActionsComponent.instance)
            .environmentComponent(EnvironmentComponent.instance)
            .marketingComponent(MarketingComponent.instance)
            .marketingPrimerComponent(MarketingPrimerComponent.instance)
            .build()
        // The cast to T relies on the check above, which guarantees T is NavigationViewModel or
        // one of its supertypes.
        return component.navigationViewModelFactory().create(handle) as T
    }
}
