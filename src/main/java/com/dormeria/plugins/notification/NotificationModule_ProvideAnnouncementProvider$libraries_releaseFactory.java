/*
 * Adapts NotificationModule's announcement-provider method to Dagger's Factory interface. get()
 * fetches a NotificationManager from the held provider and passes it, with the module, to the
 * static provide method, which calls the module and rejects a null result.
 */
package com.dormeria.plugins.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideAnnouncementProvider$libraries_releaseFactory implements Factory<NotificationProvider> {
  private final NotificationModule module;

  private final Provider<NotificationManager> managerProvider;

  public NotificationModule_ProvideAnnouncementProvider$libraries_releaseFactory(
      NotificationModule module, Provider<NotificationManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationProvider get() {
    return provideAnnouncementProvider$libraries_release(module, managerProvider.get());
  }

  public static NotificationModule_ProvideAnnouncementProvider$libraries_releaseFactory create(
      NotificationModule module, Provider<NotificationManager> managerProvider) {
    return new NotificationModule_ProvideAnnouncementProvider$libraries_releaseFactory(module, managerProvider);
  }

  public static NotificationProvider provideAnnouncementProvider$libraries_release(
      NotificationModule instance, NotificationManager manager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null NotificationProvider never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementProvider$libraries_release(manager));
  }
}
