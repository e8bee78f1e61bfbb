/*
 * Obtains a TosNotAcceptedProvider from TosNotAcceptedModule, passing it the TosNotAcceptedSubject
 * that the provider field supplies. The subject is resolved on each get() call and the module
 * method runs each time, so this factory holds no instance of its own.
 */
package com.dormeria.plugins.tosnotaccepted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TosNotAcceptedModule_ProvideTosNotAcceptedProvider$libraries_releaseFactory implements Factory<TosNotAcceptedProvider> {
  private final TosNotAcceptedModule module;

  private final Provider<TosNotAcceptedSubject> subjectProvider;

  public TosNotAcceptedModule_ProvideTosNotAcceptedProvider$libraries_releaseFactory(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSubject> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public TosNotAcceptedProvider get() {
    // The subject is requested before the module method runs, so a failure in the subject's
    // provider surfaces here before any TosNotAcceptedProvider exists.
    return provideTosNotAcceptedProvider$libraries_release(module, subjectProvider.get());
  }

  public static TosNotAcceptedModule_ProvideTosNotAcceptedProvider$libraries_releaseFactory create(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSubject> subjectProvider) {
    return new TosNotAcceptedModule_ProvideTosNotAcceptedProvider$libraries_releaseFactory(module, subjectProvider);
  }

  public static TosNotAcceptedProvider provideTosNotAcceptedProvider$libraries_release(
      TosNotAcceptedModule instance, TosNotAcceptedSubject subject) {
    // A null from the module method becomes a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideTosNotAcceptedProvider$libraries_release(subject));
  }
}
