/*
 * Declares the app-wide singleton Dagger component, which merges the listed modules into one
 * graph. Through the interfaces it extends, it exposes the bindings that other parts of the app
 * ask for, plus a ViewModelFactory and field injection for MainActivity. Modules with constructor
 * parameters, such as AppModule2 and StripeConfigModule, must be given as instances when the
 * component is built. The built component is stored in the companion's instance field, and code
 * that needs the graph reads it from there. That field has to be assigned before any such read.
 */
package com.dormeria.dagger.component

import com.dormeria.BaseComponent
import com.dormeria.api.service.IokiServiceConfigurationModule
import com.dormeria.api.service.IokiServiceModule
import com.dormeria.dagger.AppModule2
import com.dormeria.dagger.LanguageModule
import com.dormeria.dagger.StripeConfigModule
import com.dormeria.dagger.module.AppModule
import com.dormeria.dagger.module.LanguageComponent
import com.dormeria.dagger.module.LocationModule
import com.dormeria.dagger.module.RequireLoginModule
import com.dormeria.dagger.module.SessionActionsModule
import com.dormeria.dagger.module.ViewModelModule
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.payment.actions.PaymentActionsModule
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.domain.ride.actions.RideActionsModule
import com.dormeria.domain.user.actions.UserActionsComponent
import com.dormeria.domain.user.actions.UserActionsModule
import com.dormeria.feature.user.referrals.ReferralsPromptModule
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.environment.EnvironmentModule
import com.dormeria.lib.errorlogging.ErrorLoggingComponent
import com.dormeria.lib.errorlogging.ErrorLoggingModule
import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.navigation.drawer.DrawerModule
import com.dormeria.lib.places.dagger.GoogleMapsPlacesModule
import com.dormeria.lib.places.dagger.PlacesComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerModule
import com.dormeria.lib.root.dagger.RootCheckModule
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.ticketing.TicketingComponent
import com.dormeria.lib.ticketing.TicketingModule
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.lib.tracking.TrackingModule
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.lifecycle.dagger.LifecycleComponent
import com.dormeria.lifecycle.dagger.LifecycleModule
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.MarketingModule
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedModule
import com.dormeria.plugins.authorization.AuthorizationModule
import com.dormeria.plugins.bootstrap.BootstrapModule
import com.dormeria.plugins.fcm.FcmTokenModule
import com.dormeria.plugins.firebase.FirebaseModule
import com.dormeria.plugins.notification.NotificationModule
import com.dormeria.plugins.permission.PermissionModule
import com.dormeria.plugins.ride.RideModule
import com.dormeria.plugins.servicearea.ServiceAreaCreatorBinder
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedModule
import com.dormeria.plugins.userprofile.UserProfileModule
import com.dormeria.plugins.vehicleposition.VehiclePositionModule
import com.dormeria.ui.formatters.address.AddressFormatterModule
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule
import com.dormeria.ui.formatters.time.DateTimeModule
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.account.manage.ManageAccountModule
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.main.actions.GetLogoForProductActionModule
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import com.dormeria.ui.screens.onboarding.OnboardingComponent
import com.dormeria.ui.screens.onboarding.OnboardingModule
import com.dormeria.ui.screens.payment.PaymentNavigationModule
import com.dormeria.ui.screens.payment.cards.CreditCardListModule
import com.dormeria.ui.screens.payment.credits.CreditsModule
import com.dormeria.ui.screens.payment.main.PaymentsModule
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsModule
import com.dormeria.ui.screens.payment.sepas.SepaListModule
import com.dormeria.ui.screens.ride.status.RideStatusViewModelModule
import com.dormeria.ui.screens.ride.status.tipping.TippingModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        EnvironmentModule::class,
        AppModule::class,
        FirebaseModule::class,
        GoogleMapsPlacesModule::class,
        LocationModule::class,
        ViewModelModule::class,
        AddressFormatterModule::class,
        LanguageModule::class,
        DrawerModule::class,
        PaymentsModule::class,
        PermissionModule::class,
        VehiclePositionModule::class,
        RideModule::class,
        CreditsModule::class,
        ManageAccountModule::class,
        PersonalDiscountsModule::class,
        RideStatusViewModelModule::class,
        CreditCardListModule::class,
        SepaListModule::class,
        TrackingModule::class,
        OnboardingModule::class,
        IncidentModule::class,
        ReferralsPromptModule::class,
        ShouldShowMarketingPrimerAction.Binder::class,
        PhoneNumberFormattersModule::class,
        MarketingModule::class,
        LogoutUserAction.Binder::class,
        AppModule2::class,
        AppVersionOutdatedModule::class,
        AuthorizationModule::class,
        BootstrapModule::class,
        DateTimeModule::class,
        IokiServiceModule::class,
        IokiServiceConfigurationModule::class,
        ProductModule::class,
        TosNotAcceptedModule::class,
        UserProfileModule::class,
        NotificationModule::class,
        FcmTokenModule::class,
        RootCheckModule::class,
        LifecycleModule::class,
        RequireLoginModule::class,
        LifecycleModule::class,
        ProductPickerModule::class,
        ErrorLoggingModule::class,
        StripeConfigModule::class,
        ProductModule::class,
        PaymentNavigationModule::class,
        TippingModule::class,
        PaymentActionsModule::class,
        LoadNavigationDrawerInitialDataAction.Binder::class,
        UserActionsModule::class,
        RideActionsModule::class,
        GetLogoForProductActionModule::class,
        UserActionsModule::class,
        SessionActionsModule::class,
        TicketingModule::class,
        ServiceAreaCreatorBinder::class
    ]
)
/**
 * Each extended interface adds its provision and injection methods to this component, and Dagger
 * must satisfy all of them from the modules above. If any requested type lacks a binding,
 * generation fails. The same AppComponent object can be handed to code that expects any one of
 * these interfaces. Being internal, the interface is visible only within its own Kotlin module.
 */
internal interface AppComponent : MarketingComponent,
    TrackingComponent,
    BaseComponent,
    OnboardingComponent,
    LanguageComponent,
    PlacesComponent,
    DrawerComponent,
    ProductPickerComponent,
    PaymentActionsComponent,
    ErrorLoggingComponent,
    UserActionsComponent,
    RideActionsComponent,
    EnvironmentComponent,
    ProductComponent,
    LifecycleComponent,
    MarketingPrimerComponent,
    SessionActionsComponent,
    TicketingComponent {
    // Dagger builds this factory from the graph each time the property is read, since the
    // declaration carries no scope of its own.
    val viewModelFactory: ViewModelFactory

    // Fills the @Inject fields of a MainActivity the system has already created. The activity must
    // call this before it reads any injected field, or those fields are still unset.
    fun inject(activity: MainActivity)

    // Global access to the app-wide component.
    companion object {
        // Reading this before it is assigned throws UninitializedPropertyAccessException.
        // Assigning a new component replaces the whole graph, so singletons held by the earlier
        // instance are not shared with the new one.
        lateinit var instance: AppComponent
    }
}
