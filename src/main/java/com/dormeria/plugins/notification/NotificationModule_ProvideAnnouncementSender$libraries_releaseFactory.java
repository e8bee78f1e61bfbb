/*
 * Exposes NotificationModule's announcement-sender method as a Dagger Factory for
 * NotificationSender. The module instance is fixed at construction while the NotificationManager
 * is pulled from its provider on every get(), so no manager is resolved until a sender is
 * requested.
 */
package com.dormeria.plugins.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideAnnouncementSender$libraries_releaseFactory implements Factory<NotificationSender> {
  private final NotificationModule module;

  private final Provider<NotificationManager> managerProvider;

  public NotificationModule_ProvideAnnouncementSender$libraries_releaseFactory(
      NotificationModule module, Provider<NotificationManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationSender get() {
    return provideAnnouncementSender$libraries_release(module, managerProvider.get());
  }

  public static NotificationModule_ProvideAnnouncementSender$libraries_releaseFactory create(
      NotificationModule module, Provider<NotificationManager> managerProvider) {
    return new NotificationModule_ProvideAnnouncementSender$libraries_releaseFactory(module, managerProvider);
  }

  public static NotificationSender provideAnnouncementSender$libraries_release(
      NotificationModule instance, NotificationManager manager) {
    // The null check turns a null return from the module into a NullPointerException here rather
    // than a later failure where the sender is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementSender$libraries_release(manager));
  }
}
