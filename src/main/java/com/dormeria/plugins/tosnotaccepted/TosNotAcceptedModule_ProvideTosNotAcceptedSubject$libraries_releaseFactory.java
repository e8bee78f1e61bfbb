/*
 * Supplies the TosNotAcceptedSubject at the root of the tos-not-accepted chain. It takes no
 * providers, only the module, while the provider and signaler factories in this package each
 * request this type.
 */
package com.dormeria.plugins.tosnotaccepted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TosNotAcceptedModule_ProvideTosNotAcceptedSubject$libraries_releaseFactory implements Factory<TosNotAcceptedSubject> {
  private final TosNotAcceptedModule module;

  public TosNotAcceptedModule_ProvideTosNotAcceptedSubject$libraries_releaseFactory(
      TosNotAcceptedModule module) {
    this.module = module;
  }

  @Override
  public TosNotAcceptedSubject get() {
    return provideTosNotAcceptedSubject$libraries_release(module);
  }

  public static TosNotAcceptedModule_ProvideTosNotAcceptedSubject$libraries_releaseFactory create(
      TosNotAcceptedModule module) {
    return new TosNotAcceptedModule_ProvideTosNotAcceptedSubject$libraries_releaseFactory(module);
  }

  public static TosNotAcceptedSubject provideTosNotAcceptedSubject$libraries_release(
      TosNotAcceptedModule instance) {
    // The module method takes no arguments; a null return is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideTosNotAcceptedSubject$libraries_release());
  }
}
