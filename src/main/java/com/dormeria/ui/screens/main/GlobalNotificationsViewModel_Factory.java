/*
 * Supplies GlobalNotificationsViewModel to Dagger from five providers: incidents, notifications,
 * the repository of dismissed notifications, the environment and a network client header. create
 * stores them, get() fetches one object from each in field order, and newInstance passes them to
 * the constructor. The factory adds no logic of its own, so what the view model receives depends
 * only on what each provider returns at the time of the get() call.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.api.service.NetClientHeader;
import com.dormeria.lib.environment.Environment;
import com.dormeria.lib.incidents.IncidentProvider;
import com.dormeria.plugins.notification.DismissedNotificationsRepository;
import com.dormeria.plugins.notification.NotificationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalNotificationsViewModel_Factory implements Factory<GlobalNotificationsViewModel> {
  private final Provider<IncidentProvider> incidentProvider;

  private final Provider<NotificationProvider> notificationProvider;

  private final Provider<DismissedNotificationsRepository> dismissedNotificationsRepositoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<NetClientHeader> clientHeaderProvider;

  public GlobalNotificationsViewModel_Factory(Provider<IncidentProvider> incidentProvider,
      Provider<NotificationProvider> notificationProvider,
      Provider<DismissedNotificationsRepository> dismissedNotificationsRepositoryProvider,
      Provider<Environment> environmentProvider, Provider<NetClientHeader> clientHeaderProvider) {
    this.incidentProvider = incidentProvider;
    this.notificationProvider = notificationProvider;
    this.dismissedNotificationsRepositoryProvider = dismissedNotificationsRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.clientHeaderProvider = clientHeaderProvider;
  }

  @Override
  public GlobalNotificationsViewModel get() {
    // A new view model is created on every call. If any provider throws, the ones after it in the
    // list are not queried.
    return newInstance(incidentProvider.get(), notificationProvider.get(), dismissedNotificationsRepositoryProvider.get(), environmentProvider.get(), clientHeaderProvider.get());
  }

  public static GlobalNotificationsViewModel_Factory create(
      Provider<IncidentProvider> incidentProvider,
      Provider<NotificationProvider> notificationProvider,
      Provider<DismissedNotificationsRepository> dismissedNotificationsRepositoryProvider,
      Provider<Environment> environmentProvider, Provider<NetClientHeader> clientHeaderProvider) {
    return new GlobalNotificationsViewModel_Factory(incidentProvider, notificationProvider, dismissedNotificationsRepositoryProvider, environmentProvider, clientHeaderProvider);
  }

  /**
   * Constructs the view model directly from ready instances. The five arguments go to the
   * constructor unchanged and in this order.
   */
  public static GlobalNotificationsViewModel newInstance(IncidentProvider incidentProvider,
      NotificationProvider notificationProvider,
      DismissedNotificationsRepository dismissedNotificationsRepository, Environment environment,
      NetClientHeader clientHeader) {
    return new GlobalNotificationsViewModel(incidentProvider, notificationProvider, dismissedNotificationsRepository, environment, clientHeader);
  }
}
