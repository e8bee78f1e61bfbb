/*
 * Obtains a TosNotAcceptedSignaler from TosNotAcceptedModule using a TosNotAcceptedSubject taken
 * from its provider. The interceptor factory in this package consumes a provider of this signaler
 * type. The shown wiring therefore runs from subject to signaler to interceptor.
 */
package com.dormeria.plugins.tosnotaccepted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TosNotAcceptedModule_ProvideTosNotAcceptedSignaler$libraries_releaseFactory implements Factory<TosNotAcceptedSignaler> {
  private final TosNotAcceptedModule module;

  private final Provider<TosNotAcceptedSubject> subjectProvider;

  public TosNotAcceptedModule_ProvideTosNotAcceptedSignaler$libraries_releaseFactory(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSubject> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public TosNotAcceptedSignaler get() {
    // Each call resolves the subject anew and invokes the module method again; nothing is stored
    // between calls.
    return provideTosNotAcceptedSignaler$libraries_release(module, subjectProvider.get());
  }

  public static TosNotAcceptedModule_ProvideTosNotAcceptedSignaler$libraries_releaseFactory create(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSubject> subjectProvider) {
    return new TosNotAcceptedModule_ProvideTosNotAcceptedSignaler$libraries_releaseFactory(module, subjectProvider);
  }

  public static TosNotAcceptedSignaler provideTosNotAcceptedSignaler$libraries_release(
      TosNotAcceptedModule instance, TosNotAcceptedSubject subject) {
    // checkNotNullFromProvides rejects a null signaler with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTosNotAcceptedSignaler$libraries_release(subject));
  }
}
