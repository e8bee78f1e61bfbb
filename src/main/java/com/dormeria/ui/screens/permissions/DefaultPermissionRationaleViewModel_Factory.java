/*
 * Creates DefaultPermissionRationaleViewModel instances for Dagger from four providers: a
 * permission requester, a rationale suppression, a Scheduler for io work and a
 * SettingsClientWrapper. get resolves each provider once per call and forwards the values, in
 * constructor order, to newInstance, which only invokes the constructor. create wraps providers in
 * a factory, while newInstance serves callers that already hold the objects.
 */
package com.dormeria.ui.screens.permissions;

import com.dormeria.plugins.permission.PermissionRationaleSuppression;
import com.dormeria.plugins.permission.PermissionRequester;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultPermissionRationaleViewModel_Factory implements Factory<DefaultPermissionRationaleViewModel> {
  private final Provider<PermissionRequester> permissionRequesterProvider;

  private final Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Typed to the SettingsClientWrapper type, so any binding of it can back this provider; the
   * component in this package passes a SettingsClientWrapperImpl.
   */
  private final Provider<SettingsClientWrapper> settingsClientProvider;

  public DefaultPermissionRationaleViewModel_Factory(
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<SettingsClientWrapper> settingsClientProvider) {
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.permissionRationaleSuppressionProvider = permissionRationaleSuppressionProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.settingsClientProvider = settingsClientProvider;
  }

  @Override
  public DefaultPermissionRationaleViewModel get() {
    // The Scheduler is passed through unchanged; the binding behind ioSchedulerProvider decides
    // which threads it uses.
    return newInstance(permissionRequesterProvider.get(), permissionRationaleSuppressionProvider.get(), ioSchedulerProvider.get(), settingsClientProvider.get());
  }

  public static DefaultPermissionRationaleViewModel_Factory create(
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<PermissionRationaleSuppression> permissionRationaleSuppressionProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<SettingsClientWrapper> settingsClientProvider) {
    return new DefaultPermissionRationaleViewModel_Factory(permissionRequesterProvider, permissionRationaleSuppressionProvider, ioSchedulerProvider, settingsClientProvider);
  }

  /**
   * No null checks happen here; the arguments go straight to the constructor.
   */
  public static DefaultPermissionRationaleViewModel newInstance(
      PermissionRequester permissionRequester,
      PermissionRationaleSuppression permissionRationaleSuppression, Scheduler ioScheduler,
      SettingsClientWrapper settingsClient) {
    return new DefaultPermissionRationaleViewModel(permissionRequester, permissionRationaleSuppression, ioScheduler, settingsClient);
  }
}
