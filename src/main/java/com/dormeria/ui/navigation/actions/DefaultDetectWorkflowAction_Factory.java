/*
 * Builds DefaultDetectWorkflowAction instances for Dagger from thirteen javax.inject providers
 * covering auth, bootstrap, session, profile, ride, permission, tracking, onboarding and primer
 * checks. The providers are captured by the constructor or by create, and none of them is asked
 * for a value until get() runs. get() resolves every provider once, in a fixed order, and hands
 * the results to newInstance, the one place in this class that calls the action's constructor.
 * Code that already holds the resolved objects can skip the providers and call newInstance
 * directly.
 */
package com.dormeria.ui.navigation.actions;

import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction;
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction;
import com.dormeria.lib.session.StartSessionAction;
import com.dormeria.lib.tracking.TrackingConfiguration;
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction;
import com.dormeria.plugins.authorization.UserAuthRepository;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.permission.PermissionRationaleSuppression;
import com.dormeria.plugins.permission.PermissionRepository;
import com.dormeria.plugins.ride.CurrentRideRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDetectWorkflowAction_Factory implements Factory<DefaultDetectWorkflowAction> {
  /**
   * Each field keeps a Provider rather than a resolved object, so a dependency is only looked up
   * when get() is called, and provider.get() is invoked again on each call to get().
   */
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<StartSessionAction> startSessionActionProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<TrackingConfiguration> trackingConfigurationProvider;

  private final Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider;

  /**
   * Holds a persisted Boolean rather than a repository; DaggerNavigationComponent supplies the
   * matching constructor argument from OnboardingComponent.onboardingPersistedValue().
   */
  private final Provider<PersistedValue<Boolean>> didShowOnboardingProvider;

  private final Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider;

  private final Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider;

  private final Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider;

  private final Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider;

  public DefaultDetectWorkflowAction_Factory(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<StartSessionAction> startSessionActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider,
      Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider,
      Provider<PersistedValue<Boolean>> didShowOnboardingProvider,
      Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider,
      Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider,
      Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider,
      Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider) {
    // The constructor only stores the providers and neither calls nor checks them, so a null
    // provider shows up later as a NullPointerException inside get().
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.startSessionActionProvider = startSessionActionProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.trackingConfigurationProvider = trackingConfigurationProvider;
    this.permissionRationaleSuppressionProvider = permissionRationaleSuppressionProvider;
    this.didShowOnboardingProvider = didShowOnboardingProvider;
    this.shouldShowProductPickerPrimerActionProvider = shouldShowProductPickerPrimerActionProvider;
    this.shouldShowMarketingPrimerActionProvider = shouldShowMarketingPrimerActionProvider;
    this.shouldShowFailedPaymentsPrimingActionProvider = shouldShowFailedPaymentsPrimingActionProvider;
    this.userHasMissingEmailActionProvider = userHasMissingEmailActionProvider;
  }

  @Override
  public DefaultDetectWorkflowAction get() {
    // Resolves each provider exactly once per call, left to right in constructor parameter order,
    // so if one provider throws, the ones after it are never asked; nothing is cached, and each
    // call returns the object built by a new newInstance call.
    return newInstance(userAuthRepositoryProvider.get(), bootstrapRepositoryProvider.get(), startSessionActionProvider.get(), userProfileRepositoryProvider.get(), currentRideRepositoryProvider.get(), permissionRepositoryProvider.get(), trackingConfigurationProvider.get(), permissionRationaleSuppressionProvider.get(), didShowOnboardingProvider.get(), shouldShowProductPickerPrimerActionProvider.get(), shouldShowMarketingPrimerActionProvider.get(), shouldShowFailedPaymentsPrimingActionProvider.get(), userHasMissingEmailActionProvider.get());
  }

  public static DefaultDetectWorkflowAction_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<StartSessionAction> startSessionActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider,
      Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider,
      Provider<PersistedValue<Boolean>> didShowOnboardingProvider,
      Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider,
      Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider,
      Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider,
      Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider) {
    // Static entry point equivalent to the public constructor, taking the same thirteen providers
    // in the same order.
    return new DefaultDetectWorkflowAction_Factory(userAuthRepositoryProvider, bootstrapRepositoryProvider, startSessionActionProvider, userProfileRepositoryProvider, currentRideRepositoryProvider, permissionRepositoryProvider, trackingConfigurationProvider, permissionRationaleSuppressionProvider, didShowOnboardingProvider, shouldShowProductPickerPrimerActionProvider, shouldShowMarketingPrimerActionProvider, shouldShowFailedPaymentsPrimingActionProvider, userHasMissingEmailActionProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds the objects can build the action
   * without wrapping them in providers.
   */
  public static DefaultDetectWorkflowAction newInstance(UserAuthRepository userAuthRepository,
      BootstrapRepository bootstrapRepository, StartSessionAction startSessionAction,
      UserProfileRepository userProfileRepository, CurrentRideRepository currentRideRepository,
      PermissionRepository permissionRepository, TrackingConfiguration trackingConfiguration,
      PermissionRationaleSuppression permissionRationaleSuppression,
      PersistedValue<Boolean> didShowOnboarding,
      ShouldShowProductPickerPrimerAction shouldShowProductPickerPrimerAction,
      ShouldShowMarketingPrimerAction shouldShowMarketingPrimerAction,
      ShouldShowFailedPaymentsPrimingAction shouldShowFailedPaymentsPrimingAction,
      UserHasMissingEmailAction userHasMissingEmailAction) {
    // Passes the thirteen arguments positionally, so the order here, in get() and in
    // DaggerNavigationComponent.defaultDetectWorkflowAction() must all match the
    // DefaultDetectWorkflowAction constructor; the object is created with new, so no two calls
    // share a result.
    return new DefaultDetectWorkflowAction(userAuthRepository, bootstrapRepository, startSessionAction, userProfileRepository, currentRideRepository, permissionRepository, trackingConfiguration, permissionRationaleSuppression, didShowOnboarding, shouldShowProductPickerPrimerAction, shouldShowMarketingPrimerAction, shouldShowFailedPaymentsPrimingAction, userHasMissingEmailAction);
  }
}
