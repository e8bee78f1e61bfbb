/*
 * Produces the FcmMessagingReceiver by taking an FcmTokenStateRepository from its provider and
 * passing it to FcmTokenModule's provideFcmTokenReceiver. get() and the static provide method
 * follow the same path; the static method serves callers that already hold the repository.
 */
package com.dormeria.plugins.fcm;

import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmTokenModule_ProvideFcmTokenReceiverFactory implements Factory<FcmMessagingReceiver> {
  private final FcmTokenModule module;

  private final Provider<FcmTokenStateRepository> stateRepoProvider;

  public FcmTokenModule_ProvideFcmTokenReceiverFactory(FcmTokenModule module,
      Provider<FcmTokenStateRepository> stateRepoProvider) {
    this.module = module;
    this.stateRepoProvider = stateRepoProvider;
  }

  @Override
  public FcmMessagingReceiver get() {
    return provideFcmTokenReceiver(module, stateRepoProvider.get());
  }

  public static FcmTokenModule_ProvideFcmTokenReceiverFactory create(FcmTokenModule module,
      Provider<FcmTokenStateRepository> stateRepoProvider) {
    return new FcmTokenModule_ProvideFcmTokenReceiverFactory(module, stateRepoProvider);
  }

  public static FcmMessagingReceiver provideFcmTokenReceiver(FcmTokenModule instance,
      FcmTokenStateRepository stateRepo) {
    // A null return from the module fails here with NullPointerException instead of reaching
    // whoever injects the receiver.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmTokenReceiver(stateRepo));
  }
}
