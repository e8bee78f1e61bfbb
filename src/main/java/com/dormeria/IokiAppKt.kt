/*
 * Builds the dependency graph from the chosen Environment and publishes it through the static
 * instance holder of each feature component interface. The Environment supplies the base URL,
 * client credentials, realtime database URL and publishable key. PICKUP_SOON_DURATION and fixed
 * values configure the other modules. createAppComponent must run before any holder is read, and
 * IokiApp.bootstrap ensures this by calling it first.
 */
package com.dormeria

import android.app.Application

import com.dormeria.api.service.IokiServiceConfigurationModule
import com.dormeria.dagger.AppModule2
import com.dormeria.dagger.StripeConfigModule
import com.dormeria.dagger.component.AppComponent
import com.dormeria.dagger.component.DaggerAppComponent
import com.dormeria.dagger.module.LanguageComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.domain.user.actions.UserActionsComponent
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.environment.EnvironmentModule
import com.dormeria.lib.errorlogging.ErrorLoggingComponent
import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.places.dagger.PlacesComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.ticketing.TicketingComponent
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.lifecycle.dagger.LifecycleComponent
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.plugins.firebase.FirebaseModule
import com.dormeria.plugins.ride.RideModule
import com.dormeria.ui.screens.onboarding.OnboardingComponent

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

fun createAppComponent(application: Application, environment: Environment) {
    // Modules whose constructors take arguments are supplied here. Dagger's build() throws if a
    // module that it cannot construct by itself is left unset.
    val appComponent = DaggerAppComponent.builder()
        .environmentModule(EnvironmentModule(environment))
        .firebaseModule(FirebaseModule(environment.firebaseRealtimeDatabaseUrl))
        .rideModule(RideModule(PICKUP_SOON_DURATION))
        .incidentModule(IncidentModule(false))
        .appModule2(
            AppModule2(
                application,
                calculateEnvironmentText(environment)
            )
        )
        .stripeConfigModule(StripeConfigModule(environment.stripePublishableKey))
        .iokiServiceConfigurationModule(
            IokiServiceConfigurationModule(
                environment.baseUrl,
                environment.clientIdentifier,
                environment.clientSecret,
                "3.12.0"
            )
        )
        .build()

    // The one graph instance is stored under every interface it implements, so feature code
    // reading any of these holders shares the same scoped objects. A new feature component needs
    // its own assignment here, or its holder stays unassigned.
    AppComponent.instance = appComponent
    MarketingComponent.instance = appComponent
    TrackingComponent.instance = appComponent
    BaseComponent.instance = appComponent
    OnboardingComponent.instance = appComponent
    LanguageComponent.instance = appComponent
    PlacesComponent.instance = appComponent
    DrawerComponent.instance = appComponent
    ErrorLoggingComponent.instance = appComponent
    ProductPickerComponent.instance = appComponent
    PaymentActionsComponent.instance = appComponent
    UserActionsComponent.instance = appComponent
    RideActionsComponent.instance = appComponent
    SessionActionsComponent.instance = appComponent
    EnvironmentComponent.instance = appComponent
    ProductComponent.instance = appComponent
    LifecycleComponent.instance = appComponent
    TicketingComponent.instance = appComponent
    MarketingPrimerComponent.instance = appComponent
}

/**
 * For example, Production gives Absent, so no label is produced. Any other environment whose name
 * is X gives an Optional holding "[X]", which is passed to AppModule2.
 */
private fun calculateEnvironmentText(environment: Environment): Optional<String> =
    if (environment is Environment.Production) {
        Absent
    } else {
        "[${environment.name}]".toOptional()
    }

private fun initializeStrictMode() {
}
