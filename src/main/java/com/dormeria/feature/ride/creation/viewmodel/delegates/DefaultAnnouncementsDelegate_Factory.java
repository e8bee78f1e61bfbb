/*
 * Builds DefaultAnnouncementsDelegate objects for Dagger. The factory keeps a Provider of
 * NotificationSender, and each get() pulls a sender from that provider and hands it to
 * newInstance, which calls the delegate's constructor. Use create to build the factory;
 * newInstance accepts a sender directly when no provider is involved.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.plugins.notification.NotificationSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAnnouncementsDelegate_Factory implements Factory<DefaultAnnouncementsDelegate> {
  private final Provider<NotificationSender> notificationSenderProvider;

  public DefaultAnnouncementsDelegate_Factory(
      Provider<NotificationSender> notificationSenderProvider) {
    this.notificationSenderProvider = notificationSenderProvider;
  }

  @Override
  public DefaultAnnouncementsDelegate get() {
    // The sender is resolved only here, not in the constructor, so each get() builds a new
    // delegate with whatever sender the provider returns at that moment.
    return newInstance(notificationSenderProvider.get());
  }

  public static DefaultAnnouncementsDelegate_Factory create(
      Provider<NotificationSender> notificationSenderProvider) {
    return new DefaultAnnouncementsDelegate_Factory(notificationSenderProvider);
  }

  public static DefaultAnnouncementsDelegate newInstance(
      NotificationSender notificationSender) {
    return new DefaultAnnouncementsDelegate(notificationSender);
  }
}
