/*
 * Wires the Dagger graph that supplies NavigationViewModel.Factory. The listed dependencies are
 * other components whose exposed bindings feed this graph, and each one must be passed to the
 * builder. The modules add the deep-link and app-link parsers, workflow detection, product
 * bindings and failed-payment actions. The two parser Provider modules each contribute to the
 * DeepLinkParser set, so a new parser needs its module added here.
 */
package com.dormeria.ui.navigation.dagger

import com.dormeria.BaseComponent
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction
import com.dormeria.feature.user.missing.email.UserHasMissingEmailActionModule
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.ui.navigation.NavigationViewModel
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser
import com.dormeria.ui.navigation.deeplink.MasterDeepLinkParser
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser
import com.dormeria.ui.navigation.firebase.FirebaseRideDeepLinkParser
import com.dormeria.ui.screens.onboarding.OnboardingComponent

import dagger.Component

/**
 * The component that builds the [NavigationViewModel].
 */
@Component(
    dependencies = [
        BaseComponent::class,
        TrackingComponent::class,
        OnboardingComponent::class,
        SessionActionsComponent::class,
        OnboardingComponent::class,
        EnvironmentComponent::class,
        MarketingComponent::class,
        MarketingPrimerComponent::class,
    ],
    modules = [
        RideCreationDeepLinkParser.Provider::class,
        RideCreationAppLinkParser.Provider::class,
        DetectWorkflowAction.Binder::class,
        MasterDeepLinkParser.Binder::class,
        FirebaseRideDeepLinkParser.Binder::class,
        NavigationViewModel.Factory.Provider::class,
        ProductPickerPrimerModule::class,
        ProductModule::class,
        GetRidesWithFailedPaymentsAction.Binder::class,
        ShouldShowFailedPaymentsPrimingAction.Binder::class,
        UserHasMissingEmailActionModule::class,
    ],
)
/**
 * Internal, so only code in the same Kotlin module can build it; NavigationViewModelFactory builds
 * one on each create call.
 */
internal interface NavigationComponent {
    /**
     * This is the only entry point, and the returned factory still needs a SavedStateHandle to
     * produce the ViewModel.
     */
    public fun navigationViewModelFactory(): NavigationViewModel.Factory
}
